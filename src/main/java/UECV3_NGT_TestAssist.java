import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

//************************************************************************/
//*                                                                      *
//*                C L A S S   " U E C V 3 _ N G T _ T e s t A s s i s t "  *
//*                --------------------------------------------------    *
//*                                                                      *
//*  The instance of this class is controlled via attaching and removal  *
//*  of the Agent:Call navigator           in TAS (Test Administration    *
//*  System)                                                             *
//*                                                                      *
//*  Attaching (start):  <Start> and <Restart> methods are called, and   *
//*                      <Loop> method is called cyclically              *
//*                                                                      *
//*  Removal  (stop):    <Finish> method is called                       *
//*                                                                      *
//************************************************************************/


public class UECV3_NGT_TestAssist implements CPUECV3Interface
{
  //                        0123456789012345678901234567890123
  public final static String FVMId   = "<$HeaderC: UECV3_NGT_TestAssist.java\\-96\\-27-Dec-20 18:01:56$>";
  /**
   * Printed at instantiation so the log shows which revision is attached.
   */
  public final static String Version = "<$Version: 96$>";

/*** Global type and constant definitions *******************************/
private final static int DiagnosisLevel = 0;

/*** Local (private) variable definitions *******************************/
TestAssistCmdNavigator  TestAssistCmdNAV;

/*** Local (private) method definitions *********************************/

//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <UECV3_NGT_TestAssist>                     = instantiator           *
//*                                                                      *
//************************************************************************/
public UECV3_NGT_TestAssist()
  { // Begin public method <UECV3_NGT_TestAssist>

  CPUECV3Support.print( this.getClass().getName() + " " + Version + " instantiated"); // DIAGNOS

  // When call UEC is disabled, the user only sees a dialog and no navigator is created. The field
  // stays null, and Finish and Loop check for that.
  if ( !CPUECV3Support.isCallUECEnabled() )
    { // UEC call functionality not anabled
    new RMessageDialog( CPUECV3Support.getMainFrame(),
                        MessageClass.ERROR, "Call UEC is not enabled"  ).showThreaded();
    TestAssistCmdNAV = null;
    } // UEC call functionality not anabled
  else
    { // UEC call functionality anabled
    // Setup runs once, right after creation and before any Loop cycle reaches the navigator.
    TestAssistCmdNAV = new TestAssistCmdNavigator();
    TestAssistCmdNAV.Setup();
    } // UEC call functionality anabled

  } // End   public method <UECV3_NGT_TestAssist>
//*                                                                      *
//************************************************************************/


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Restart>                                  = Panel (re)start method *
//*                                                                      *
//************************************************************************/
@Override
public void Restart()
  { // Begin public method Restart

  } // End   public method Restart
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

  // Finish is only forwarded when the constructor created the navigator.
  if ( TestAssistCmdNAV != null )
    { // Let the navigator do all necessary finish activities
    TestAssistCmdNAV.Finish();
    } // Let the navigator do all necessary finish activities

  CPUECV3Support.print( this.getClass().getName() + " finished"); // DIAGNOS

  } // End   public <Finish>
//*                                                                      *
//************************************************************************/


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Loop>                                     =  Panel loop method     *
//*                                                                      *
//************************************************************************/
@Override
public void Loop
  ( final jCPlibTDMessage[] ReceivedMessages ,
    final jCPlibTDMessage[] VerifiedMessages  )
  { // Begin public method Loop

  // The navigator exists only if call UEC was enabled at instantiation.
  // Both arrays are passed on unchanged every cycle.
  if ( TestAssistCmdNAV != null )
    { // Let the navigator handle the cycle
    TestAssistCmdNAV.UECLoop( ReceivedMessages, VerifiedMessages );
    } // Let the navigator handle the cycle

  } // End   public method Loop
//*                                                                      *
//************************************************************************/
}
