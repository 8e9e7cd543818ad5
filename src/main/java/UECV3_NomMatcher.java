import DE.realthoughts.comprotware.testtool.CPTTNomMatchingSummary;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

//************************************************************************/
//*                                                                      *
//*   C L A S S   " U E C V 3 _ N o m M a t c h e r "                    *
//*   ----------------------------------------------                     *
//*                                                                      *
//************************************************************************/
//*                                                                      *
//*  Test case: If the Nom Matching Statistic is switched off send:      *
//*             -1: Switch on Nom Matching statistics                    *
//*              0: Reset Nom Matching statistics                        *
//*                Wait some seconds until all is done                   *
//*            <x> : (x = 1, 2, 3, ..)                                   *
//*                Check first x-1 Input Messages GTs                    *
//*                Wait 1 second                                         *
//*                Get Nom Matching statistics                           *
//*                Check:                                                *
//*                  ---- ---- per field ----                            *
//*                  nSuccessfullyMatched   :    x-1                     *
//*                  nExpired               :    0                       *
//*                  nConnectionLost        :    0                       *
//*                  nQueueFull             :    0                       *
//*                  ---- ---- per message-type ----                      *
//*               For all Message-types in TypeStat ( = Input-Messages )  *
//*                  nSuccessfullyMatched   :    0 or 1                  *
//*                  nExpired               :    0                       *
//*                  nConnectionLost        :    0                       *
//*                  nQueueFull             :    0                       *
//*             -2: Switch off Nom Matching statistics                   *
//*                                                                      *
//************************************************************************/

public class UECV3_NomMatcher implements CPUECV3Interface
{
  //                      0123456789012345678901234567890123
  public final static String FVMId = "<$HeaderC: UECV3_NomMatcher.java\\-53\\-10-Jul-20 07:55:32$>";

/*** Global type and constant definitions *******************************/
private final static int DiagnosisLevel = 0;

/*** Local (private) variable definitions *******************************/
NomMatcherNavigator  NomMatcherNAV;

/*** Local (private) method definitions *********************************/

//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <UECV3_NomMatcher>                            = instantiator        *
//*                                                                      *
//************************************************************************/
public UECV3_NomMatcher()
  { // Begin <UECV3_NomMatcher>

  // The class header lists the control sequence of the test case (-1, 0, x, -2). Its handling is
  // delegated to NomMatcherNavigator.
  CPUECV3Support.print( this.getClass().getName() + " instantiated"); // DIAGNOS

  // Same guard as the other call UEC panels. When disabled, NomMatcherNAV stays null, and
  // Finish and Loop check that.
  if ( !CPUECV3Support.isCallUECEnabled() )
    { // UEC call functionality not anabled
    new RMessageDialog( CPUECV3Support.getMainFrame(),
                        MessageClass.ERROR, "Call UEC is not enabled"  ).showThreaded();
    NomMatcherNAV = null;
    } // UEC call functionality not anabled
  else
    { // UEC call functionality anabled
    // Setup runs once here, before the first Loop cycle.
    NomMatcherNAV = new NomMatcherNavigator();
    NomMatcherNAV.Setup();
    } // UEC call functionality anabled

  } // End   <UECV3_NomMatcher>
//*                                                                      *
//************************************************************************/


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Restart>                                  = Panel (re)start method *
//*                                               Print statistic summary*
//*                                                                      *
//************************************************************************/
@Override
public void Restart()
  { // Begin Restart
  final CPTTNomMatchingSummary             NomMatchStat;

  // A null summary means no statistic is available, and Restart then prints nothing.
  NomMatchStat = CPUECV3Support.getNomMatchSummary( true );
  if ( NomMatchStat != null )
    { // Nom Matching Statistic availibile
    // The summary is printed only if at least one counter is nonzero. For example, 0 matched, 0
    // expired, 0 lost and 0 queue full prints nothing, while 3 matched and 0 for the rest prints
    // it.
    if  ( NomMatchStat.nSuccessfullyMatched
        + NomMatchStat.nExpired
        + NomMatchStat.nConnectionLost
        + NomMatchStat.nQueueFull
        > 0
        )
      { // There are messages in buffer or Nom Matchings
      
      // Print summary
      CPUECV3Support.print( "-- Summary -------------------------------" );
      // Counters are printed in the same order as the per-field checks listed in the class header.
      CPUECV3Support.print( "Summary: " + NomMatchStat.nSuccessfullyMatched + " matched" +
               ", "   + NomMatchStat.nExpired         + " expired"  +
               ", "   + NomMatchStat.nConnectionLost  + " during connect.lost" +
               ", "   + NomMatchStat.nQueueFull       + " queue full"  );
      CPUECV3Support.print( "------------------------------------------" );
      } // There are messages in buffer or Nom Matchings

    } // Nom Matching Statistic availibile

  } // End   public void Restart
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

  // The navigator is finished only when it was created, that is, when call UEC was enabled at
  // instantiation.
  if ( NomMatcherNAV != null )
    { // NomMatcherNav available
    NomMatcherNAV.Finish();
    } // NomMatcherNav available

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
  (jCPlibTDMessage[] ReceivedMessages,
   jCPlibTDMessage[] VerifiedMessages )
  { // Begin public method Loop

  // NomMatcherNAV is null when call UEC was disabled at instantiation. Every cycle's arrays are
  // handed to the navigator unchanged.
  if ( NomMatcherNAV != null )
    { // NomMatcherNav available
    NomMatcherNAV.UECLoop( ReceivedMessages, VerifiedMessages );
    } // NomMatcherNav available

  } // End  public method Loop
//*                                                                      *
//************************************************************************/
}
