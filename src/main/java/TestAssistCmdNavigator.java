import java.util.LinkedHashSet;
import java.util.Set;

import DE.realthoughts.comprotware.testtool.CPTTGui;
import DE.realthoughts.comprotware.testtool.CPTTMetaMsgIdent;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.util.Diagnosis;
import DE.realthoughts.coreware.util.Errorcode;

//************************************************************************/
//*                                                                      *
//*   C L A S S   " T e s t A s s i s t C m d N a v i g a t o r "        *
//*   -----------------------------------------------------------        *
//*                                                                      *
//************************************************************************/
//*                                                                      *
//*  Carries out the test-assist commands given through Call UEC, one    *
//*  per Loop cycle:                                                     *
//*     start NAME        : start the message list NAME                  *
//*     stop NAME         : stop the message list NAME                   *
//*     send HEX HEX ...  : send the octets as one link-layer frame       *
//*                                                                      *
//************************************************************************/

public class TestAssistCmdNavigator
{
/*** Local (private) variable definitions *******************************/
private final Set<String> StartedMsgLists = new LinkedHashSet<>();


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Setup>                                    = prints the commands    *
//*                                                                      *
//************************************************************************/
public void Setup()
  { // Begin public method Setup

  CPUECV3Support.print( "INFO: Call UEC commands: start NAME, stop NAME (message list), send HEX HEX ... (link-layer frame)" );

  } // End   public method Setup


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Finish>                  = stops the message lists still running   *
//*                                                                      *
//************************************************************************/
public void Finish()
  { // Begin public method Finish

  for ( String Name : StartedMsgLists )
    {
    if ( Errorcode.OK == CPUECV3Support.stopMessageList( Name ) )
      {
      CPUECV3Support.print( "INFO: Message List " + Name + " stopped" );
      }
    }
  StartedMsgLists.clear();

  } // End   public method Finish


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <UECLoop>                                  = one command a cycle    *
//*                                                                      *
//************************************************************************/
public void UECLoop
  (jCPlibTDMessage[] ReceivedMessages,
   jCPlibTDMessage[] VerifiedMessages )
  { // Begin public method UECLoop
  String    Command;
  String[]  Words;
  Errorcode TestRes;
  int[]     Octets;

  Command = CPUECV3Support.getCallUECParameter();
  if ( Command == null )
    return; // No command pending
  Words = Command.trim().split( "\\s+" );

  if ( Words.length == 2 && ( Words[0].equals( "start" ) || Words[0].equals( "stop" ) ) )
    { // Message list command
    if ( Words[0].equals( "start" ) )
      {
      TestRes = CPUECV3Support.startMessageList( Words[1] );
      if ( Errorcode.OK == TestRes )
        StartedMsgLists.add( Words[1] );
      }
    else
      {
      TestRes = CPUECV3Support.stopMessageList( Words[1] );
      }

    if ( Errorcode.OK == TestRes )
      {
      CPUECV3Support.print( "INFO: " + Command + ": Errorcode " + TestRes + " (" + TestRes.getValue() + ")" );
      }
    else
      {
      CPUECV3Support.print( "*ERROR*: " + Command + ": Errorcode " + TestRes + " (" + TestRes.getValue() + ") received,  Errorcode.OK expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
      }
    return;
    } // Message list command

  if ( Words.length > 1 && Words[0].equals( "send" ) )
    { // Link-layer frame
    Octets = new int[ Words.length - 1 ];
    for ( int i = 0; i < Octets.length; i++ )
      {
      if ( !Words[ i + 1 ].matches( "[0-9A-Fa-f]{1,2}" ) )
        {
        CPUECV3Support.print( "*ERROR*: Octet \"" + Words[ i + 1 ] + "\" received,  hex octet expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
        return;
        }
      Octets[ i ] = Integer.parseInt( Words[ i + 1 ], 16 );
      }
    CPTTGui.CPTT.sendMessage( 0, 0, CPTTMetaMsgIdent.LlFrmTrans.getNativeLibCode(), Octets.length, Octets );
    return;
    } // Link-layer frame

  CPUECV3Support.print( "*ERROR*: Command \"" + Command + "\" received,  start NAME, stop NAME or send HEX ... expected; " + Diagnosis.getClassNFunctionNameNLineNo() );

  } // End   public method UECLoop
//*                                                                      *
//************************************************************************/
}
