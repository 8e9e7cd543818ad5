import DE.realthoughts.comprotware.testtool.CPTTGui;
import DE.realthoughts.comprotware.testtool.CPTTMetaMsgIdent;
import DE.realthoughts.comprotware.testtool.CPTTProtocol;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

//************************************************************************/
//*                                                                      *
//*   C L A S S   " U E C V 3 _ S I e c 1 0 3_ P a r t y l i n e S l a v e s "   *
//*   ----------------------------------------------------------------   *
//*                                                                      *
//************************************************************************/

public class UECV3_SIec103_PartylineSlaves implements CPUECV3Interface
{
  //                                  0123456789012345678901234567890123
  public final static String FVMId   = "<$HeaderC: UECV3_SIec103_PartylineSlaves.java\\-11\\-17-Jul-20 08:47:06$>";
  /**
   * Printed together with the CPTT release and build date at instantiation.
   */
  public final static String Version = "<$Version: 11$>";


//************************************************************************/
//*                                                                      *
//*                               M e t h o d                            *
//*                               -----------                            *
//*  <UECV3_SIec103_PartylineSlaves>  = Instantiator method              *
//*                                                                      *
//************************************************************************/
public UECV3_SIec103_PartylineSlaves()
  {
  CPUECV3Support.print( this.getClass().getName() + " instantiated");

  // Here the dialog is only a warning and creates no object. Loop does not depend on the call UEC
  // setting.
  if ( !CPUECV3Support.isCallUECEnabled() ) {
    new RMessageDialog( CPUECV3Support.getMainFrame(),
                        MessageClass.ERROR, "Call UEC is not enabled"  ).showThreaded();
  }

  CPUECV3Support.print( this.getClass().getName() + "Core " + Version +
                                    "/CPTT " + CPUECV3Support.getCPTTRelease() +
                                    " (Builddate " + CPUECV3Support.getCPTTBuilddate() +
                                    ") instantiated");

  } // End   UECV3_SIec103_PartylineSlaves public method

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
  {
  }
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

  CPUECV3Support.print( this.getClass().getName() + " finished"); // DIAGNOS

  } // End   public method Finish
//*                                                                      *
//************************************************************************/


//************************************************************************/
//*                                                                      *
//*                               M e t h o d                            *
//*                               -----------                            *
//*  <Loop>                                     = Panel loop method      *
//*                                                                      *
//************************************************************************/

@Override
public void Loop
  ( jCPlibTDMessage[]  ReceivedMessages,
    jCPlibTDMessage[]  VerifiedMessages )
  {

  // Frames are handled only under IEC 60870-5-103 and only when at least one message arrived this
  // cycle.
  if  ( CPTTProtocol.IEC60870_5_103            != CPTTGui.Parameters.CurrProtocol 
  ||    null                                   == ReceivedMessages
  ||    0                                      >= ReceivedMessages.length  )
    return;

  // Frames are answered here only while the link layer engine is disabled. Otherwise this note is
  // printed on every cycle that carries frames.
  if ( !CPTTGui.Parameters.DisableLinkLayerEngine )
    {
    CPUECV3Support.print( "Link Layer Engine is not disabled; Received Frames ignored" );
    return;
    }

  // All messages of the cycle are printed, but only those with Direction 1 are answered.
  CPUECV3Support.print( "Iec103-Frame/Message: ", "  ", ReceivedMessages, VerifiedMessages );

  for ( int j = 0; j < ReceivedMessages.length; j++ )
    {
    if ( ReceivedMessages[j].Direction == 1 )
      {
      ProcessFrame (ReceivedMessages[j]);
      }
    }
  }
//*                                                                      *
//************************************************************************/

void ProcessFrame (jCPlibTDMessage Frame)
  {  int DataCount;
     int ControlOctet, AdressOctet;
     int[] ResponseBuffer;
  
  // Five octets is the fixed-frame size and the least any check below reads. Shorter frames are
  // ignored without a response.
  if ( null == Frame || 5 > Frame.len() ) 
    return;
  
  // The response is written into this same array, over the received frame. Every value needed from
  // the frame is therefore read before writing starts, and at most five octets are written.
  ResponseBuffer = Frame.asIntArray();
  DataCount = Frame.len();   
  
  CPUECV3Support.print( "DIAG: " + ResponseBuffer[0] + " " + DataCount + " " + ResponseBuffer[DataCount-1] );
  
  // A fixed-length frame has exactly 5 octets: start 0x10, control, address, checksum, end 0x16.
  if ( 0x10 == ResponseBuffer[ 0 ] && 5 == DataCount && 0x16 == ResponseBuffer[DataCount-1] )
    { // Fixed-length frame received
    ControlOctet = ResponseBuffer[1];
    AdressOctet = ResponseBuffer[2];
    DataCount = 0; // Reset to indicate that we did not prepare a response
    // The low nibble of the control octet selects the answer. 0 gets the single octet 0xE5, and 10
    // or 11 get the same fixed frame with control 9. Any other value gets no response.
    if  ( 0 == ( ControlOctet & 0xF ) )
      { //data buffer is empty => single control octet
      ResponseBuffer[ DataCount++ ] = 0xE5; // ACK
      }
    else if ( 10 == ( ControlOctet & 0xF ) )
      { // Request for class1 data
      ResponseBuffer[ DataCount++ ] = 0x10;
      ResponseBuffer[ DataCount++ ] = 9;
      ResponseBuffer[ DataCount++ ] = AdressOctet;
      // Octets 1 and 2 already hold the new control 9 and the address, so the checksum covers the
      // response. For example, address 5 gives (9 + 5) % 0x100 = 14.
      ResponseBuffer[ DataCount++ ] = (ResponseBuffer[1] + ResponseBuffer[2]) % 0x100;
      ResponseBuffer[ DataCount++ ] = 0x16;
      }
    else if ( 11 == ( ControlOctet & 0xF ) )
      { // Request for class2 data
      ResponseBuffer[ DataCount++ ] = 0x10;
      ResponseBuffer[ DataCount++ ] = 9;
      ResponseBuffer[ DataCount++ ] = AdressOctet;
      ResponseBuffer[ DataCount++ ] = (ResponseBuffer[1] + ResponseBuffer[2]) % 0x100;
      ResponseBuffer[ DataCount++ ] = 0x16;
      }
    // DataCount is nonzero only if one of the branches above wrote a response.
    if ( 0 < DataCount )
      {
      // Only the first DataCount octets are sent: 1 for the ACK, 5 for the fixed frame.
      CPTTGui.CPTT.sendMessage ( 0, 0, CPTTMetaMsgIdent.LlFrmTrans.getNativeLibCode(), DataCount, ResponseBuffer );
      CPUECV3Support.print( "SIec103 Response Frame sent" );
      }
  }// Fixed-length frame received
  else if ( 0x68 == ResponseBuffer[ 0 ]  && DataCount >= 8 && 0x68 == ResponseBuffer[3]
                && DataCount == ResponseBuffer[1] + 6 && DataCount == ResponseBuffer[2] + 6
                && 0x16 == ResponseBuffer[DataCount-1] )
  { // Variable-length frame received
    // In a variable frame, control and address follow the four header octets.
    ControlOctet = ResponseBuffer[4];
    AdressOctet = ResponseBuffer[5];
    
    DataCount = 0; // Reset to indicate that we did not prepare a response

    // Only this low nibble is answered; every other variable frame gets no response.
    if ( 3 == ( ControlOctet & 0xF ) )
      { // Single control octet: "Reset user process" - Nothing to do
      ResponseBuffer[ DataCount++ ] = 0xE5; // ACK
      }

    if ( 0 < DataCount )
        { // There is a response to be send
        // Length 1: only the ACK octet is sent.
        CPTTGui.CPTT.sendMessage ( 0, 0, CPTTMetaMsgIdent.LlFrmTrans.getNativeLibCode(), DataCount, ResponseBuffer );
        CPUECV3Support.print( "SIec103 Response Frame sent" );
        } // There is a response to be send

    } // Variable-length frame received
  } // End ProcessFrame 

}
