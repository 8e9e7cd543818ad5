import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.util.Diagnosis;
import DE.realthoughts.coreware.util.Errorcode;

//************************************************************************/
//*                                                                      *
//*               C L A S S   " U E C V 3 _ M e s s a g e L i s t "      *
//*               --------------------------------------------            *
//*                                                                      *
//*  The instance of this class is controlled via attaching and removal  *
//*  of the Message List navigator in TAS (Test Administration System)   *
//*                                                                      *
//*  Attaching (start):  <Start> and <Restart> methods are called, and   *
//*                      <Loop> method is called cyclically              *
//*                                                                      *
//*  Removal  (stop):    <Finish> method is called                       *
//*                                                                      *
//************************************************************************/
//*                                                                      *
//*  Class  UECV3_MessageList  is used to check behaviour of Message     *
//*  List handling: The functions CPUECV3Support.startMessageList(...)   *
//*  and  CPUECV3Support.stopMessageList(...) are checked.               *
//*  Additionally the start message list (menu action) cyclically        *
//*  started in the navigator could by taken into consideration.         *
//*  Test case: [Menu] Message List contains no Message List at all.     *
//************************************************************************/


public class UECV3_MessageList implements CPUECV3Interface
{
  //                         0123456789012345678901234567890123
  public final static String FVMId = "<$HeaderC: UECV3_MessageList.java\\-3\\-25-Feb-20 14:37:04$>";

/*** Global type and constant definitions *******************************/
private final static int DiagnosisLevel = 0;

/*** Local (private) variable definitions *******************************/
private boolean  NotInOperationTestsDone;
private boolean  InOperationLinkDownTestsDone;
private boolean  InOperationLinkUpTestsDone;
private String   FirstMsgListInStorage;

/*** Local (private) method definitions *********************************/

//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <UECV3_MessageList>                        = instantiator           *
//*                                                                      *
//************************************************************************/
public UECV3_MessageList()
  { // Begin public method UECV3_MessageList

  // Each instance runs its checks once; the flags below are set only here and are never reset by
  // Restart.
  CPUECV3Support.print( UECV3_MessageList.class.getName() + " instantiated"); // DIAGNOS

  // All three phases start as pending, so each runs on the first Loop cycle in which the device is
  // in the matching state.
  NotInOperationTestsDone    = false;
  InOperationLinkDownTestsDone = false;
  InOperationLinkUpTestsDone = false;
  FirstMsgListInStorage      = null;

  } // End   public method UECV3_MessageList
//*                                                                      *
//************************************************************************/


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Restart>                                  = Panel start method     *
//*                                                                      *
//************************************************************************/
@Override
public void Restart()
  { // Begin public method Restart
  String[] MsgListNames;
  int      n, i;

  CPUECV3Support.print( UECV3_MessageList.class.getName() + " restarted"); // DIAGNOS

  // An empty array leaves FirstMsgListInStorage unchanged, and Loop then stays idle if it is still
  // null.
  MsgListNames = CPUECV3Support.getMessageListNames();
  n = MsgListNames.length;
  
  if ( 0 < n ) // => we have at least one message list in storage
    { // Begin We have at least one message list in storage
    CPUECV3Support.print( "INFO: All Message Lists:" );
    for (i = 0; i < n; i++)
      {
      CPUECV3Support.print( "    " + MsgListNames[ i ] );
      }
    // The first stored name is the only existing list used by the start and stop checks in Loop.
    FirstMsgListInStorage = MsgListNames[ 0 ];
    } // End   We have at least one message list in storage
  
  } // End  public method Restart
//*                                                                      *
//************************************************************************/


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Finish>                                   = Panel finish method    *
//*                                                                      *
//************************************************************************/
@Override
public void Finish()
  { // Begin public method Finish

  CPUECV3Support.print( UECV3_MessageList.class.getName() + " finished"); // DIAGNOS

  } // End  public method Finish
//*                                                                      *
//************************************************************************/


//************************************************************************/
//*                                                                      *
//*                               M e t h o d                            *
//*                               -----------                            *
//*  <Loop>                                    = Panel loop method       *
//*                                                                      *
//************************************************************************/
@Override
public void Loop
  (jCPlibTDMessage[] ReceivedMessages,
   jCPlibTDMessage[] VerifiedMessages )
  { // Begin public method Loop
  Errorcode TestRes;

  // Nothing is checked until Restart has recorded an existing message list.
  if ( FirstMsgListInStorage == null )
    {
    // There is no message list in storage
    return; // NOP 
    } // End   There is no message list in storage

  //**********************************************************************
  //*  We have a message list to work with => start jobs                 *
  //**********************************************************************

  if ( ! CPUECV3Support.isOperating() )
    { // => device still not in operation
    // Phases are chosen by device state. Not operating comes first, then operating with link down,
    // then link up. Each phase has its own flag, so each runs at most once per instance.
    if ( NotInOperationTestsDone )
        return; // Test done, nothing to do in this loop 

    //***  Test for every call StartState  ****************************/
    CPUECV3Support.print( "INFO: Not-in-operation tests:" );
    //
    //  Device is not in operation => any try to start Message List results
    //  in ErrorCode.NOT_RUNNING.

    //  Try to start unnamed message list (even if Message List exists)
    TestRes = CPUECV3Support.startMessageList( "__" );
    // The name "__" stands for a list that does not exist. The check expects NOT_RUNNING even for
    // this unknown name, so start must check the operating state before it looks up the name.
    if ( Errorcode.NOT_RUNNING != TestRes )
      {
      CPUECV3Support.print( "*ERROR*: Errorcode.NOT_RUNNING expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
      } // Test failed

    //  Try to stop unnamed message list
    TestRes = CPUECV3Support.stopMessageList( "__" );
    // Stop is expected to look up the name first: an unknown name gives NOT_FOUND even while the
    // device is not in operation.
    if ( Errorcode.NOT_FOUND != TestRes )
      {
      CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.NOT_FOUND expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
      }

    //  Try to stop first message list
    TestRes = CPUECV3Support.stopMessageList( FirstMsgListInStorage );
    // An existing list that was never started gives NOT_RUNNING on stop.
    if ( Errorcode.NOT_RUNNING != TestRes )
      {
      CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.NOT_RUNNING expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
      }
    
    // The flag is set even when a check failed. Failures are only printed, and the phase is not
    // repeated.
    NotInOperationTestsDone = true;
    return; // Test done, nothing to do more in this loop 
    } // End   device still not in operation

  // CPUECV3Support.isOperating() == true

  if ( ! CPUECV3Support.isLinkUp() )
    { // => link still down
    if ( InOperationLinkDownTestsDone )
        return; // Test done, nothing to do in this loop 

    //***  Test for every call StartState  ****************************/
    CPUECV3Support.print( "INFO: In-operation, Link down tests:" );
    //
    //  Link is down => any try to start Message List results
    //  in Errorcode.WRONG_LINK_STATE.

    //  Try to start unnamed message list (even if Message List exists)
    TestRes = CPUECV3Support.startMessageList( "__" );
    // With the link down, starting is refused with WRONG_LINK_STATE. The stop expectations are the
    // same as in the not-operating phase.
    if ( Errorcode.WRONG_LINK_STATE != TestRes )
      {
      CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.WRONG_LINK_STATE expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
      } // Test failed

    //  Try to stop unnamed message list
    TestRes = CPUECV3Support.stopMessageList( "__" );
    if ( Errorcode.NOT_FOUND != TestRes )
      {
      CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.NOT_FOUND expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
      }

    //  Try to stop first message list
    TestRes = CPUECV3Support.stopMessageList( FirstMsgListInStorage );
    if ( Errorcode.NOT_RUNNING != TestRes )
      {
      CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.NOT_RUNNING expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
      }

    InOperationLinkDownTestsDone = true;
    return; // Test done, nothing to do more in this loop 
    } // End   if link still down

  // CPUECV3Support.isLinkUp() == true

  if ( InOperationLinkUpTestsDone )
      return; // Test done, nothing to do in this loop 

  //***  Test for every call StartState  ****************************/
  CPUECV3Support.print( "INFO: In-operation, Link UP tests:" );
  //
  //  Try to start unnamed message list (even if Message List exists)
  TestRes = CPUECV3Support.startMessageList( "__" );
  // Only with the link up does start reach the name lookup, so the unknown name now gives
  // NOT_FOUND.
  if ( Errorcode.NOT_FOUND != TestRes )
    {
    CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.NOT_FOUND expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }

  //  Try to stop unnamed message list
  TestRes = CPUECV3Support.stopMessageList( "__" );
  if ( Errorcode.NOT_FOUND != TestRes )
    {
    CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.NOT_FOUND expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }

  //  Try to stop first message list
  TestRes = CPUECV3Support.stopMessageList( FirstMsgListInStorage );
  // This stop must stay before the start below: it checks the not-started state, which that start
  // ends.
  if ( Errorcode.NOT_RUNNING != TestRes )
    {
    CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.NOT_RUNNING expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }

  //  Try to start first message list
  TestRes = CPUECV3Support.startMessageList( FirstMsgListInStorage );
  // Start and then stop of the existing list both expect OK. This leaves the list stopped again
  // once the phase is done.
  if ( Errorcode.OK != TestRes )
    {
    CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.OK expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }

  //  Try to stop first message list another time
  TestRes = CPUECV3Support.stopMessageList( FirstMsgListInStorage );
  if ( Errorcode.OK != TestRes )
    {
    CPUECV3Support.print( "*ERROR*: Errorcode " + TestRes.getValue() + " received,  Errorcode.OK expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }

  // After this phase, Loop returns at once on every further cycle.
  InOperationLinkUpTestsDone = true;
  return; // Test done, nothing more to do in this loop 

  } // End  public method Loop
//*                                                                      *
//************************************************************************/
}
