import java.util.Map;

import DE.realthoughts.comprotware.testtool.CPTTNomMatchingSummary;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.util.Diagnosis;

//************************************************************************/
//*                                                                      *
//*   C L A S S   " N o m M a t c h e r N a v i g a t o r "              *
//*   -----------------------------------------------------              *
//*                                                                      *
//************************************************************************/
//*                                                                      *
//*  Carries out the test case of UECV3_NomMatcher's class header, one   *
//*  Call UEC request per Loop cycle:                                    *
//*             -1: Switch on Nom Matching statistics                    *
//*              0: Reset Nom Matching statistics                        *
//*            <x> : Check after 1 second (x = 1, 2, 3, ..)              *
//*             -2: Switch off Nom Matching statistics                   *
//*                                                                      *
//************************************************************************/

public class NomMatcherNavigator
{
/*** Local (private) variable definitions *******************************/
private int  PendingCheck;     // x of the check that waits, 0 when none
private long PendingCheckDue;  // time (ms) from which that check runs


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Setup>                                    = prints the requests    *
//*                                                                      *
//************************************************************************/
public void Setup()
  { // Begin public method Setup

  CPUECV3Support.print( "INFO: Call UEC requests: -1 switch on, 0 reset, x (1, 2, 3, ..) check x-1 matched after 1 second, -2 switch off Nom Matching statistics" );

  } // End   public method Setup


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Finish>                                   = drops a waiting check  *
//*                                                                      *
//************************************************************************/
public void Finish()
  { // Begin public method Finish

  PendingCheck = 0;

  } // End   public method Finish


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <UECLoop>                                  = one request a cycle    *
//*                                                                      *
//************************************************************************/
public void UECLoop
  (jCPlibTDMessage[] ReceivedMessages,
   jCPlibTDMessage[] VerifiedMessages )
  { // Begin public method UECLoop
  String Request;
  int    x;

  if ( PendingCheck > 0 )
    { // A check waits: run it once its second is over, without blocking the cycle
    if ( System.currentTimeMillis() < PendingCheckDue )
      return;
    Check( PendingCheck );
    PendingCheck = 0;
    } // A check waits

  Request = CPUECV3Support.getCallUECParameter();
  if ( Request == null )
    return; // No request pending

  try
    {
    x = Integer.parseInt( Request.trim() );
    }
  catch ( NumberFormatException e )
    {
    CPUECV3Support.print( "*ERROR*: Request \"" + Request + "\" received,  -1, 0, x or -2 expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    return;
    }

  if ( x == -1 )
    {
    CPUECV3Support.setNomMatchStatistic( true );
    CPUECV3Support.print( "INFO: Nom Matching statistics switched on" );
    }
  else if ( x == 0 )
    {
    CPUECV3Support.getNomMatchSummary( true );
    CPUECV3Support.print( "INFO: Nom Matching statistics reset" );
    }
  else if ( x == -2 )
    {
    CPUECV3Support.setNomMatchStatistic( false );
    CPUECV3Support.print( "INFO: Nom Matching statistics switched off" );
    }
  else if ( x > 0 )
    {
    PendingCheck    = x;
    PendingCheckDue = System.currentTimeMillis() + 1000;
    }
  else
    {
    CPUECV3Support.print( "*ERROR*: Request " + x + " received,  -1, 0, x or -2 expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }

  } // End   public method UECLoop


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Check>              = checks the statistic after x-1 input messages *
//*                                                                      *
//************************************************************************/
private void Check( int x )
  { // Begin private method Check
  final CPTTNomMatchingSummary NomMatchStat;

  NomMatchStat = CPUECV3Support.getNomMatchSummary( false );
  if ( NomMatchStat == null )
    {
    CPUECV3Support.print( "*ERROR*: No Nom Matching statistic received,  statistic switched on expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }
  else
    { // Nom Matching Statistic availibile
    Expect( "nSuccessfullyMatched", NomMatchStat.nSuccessfullyMatched, x - 1, x - 1 );
    Expect( "nExpired",             NomMatchStat.nExpired,             0, 0 );
    Expect( "nConnectionLost",      NomMatchStat.nConnectionLost,      0, 0 );
    Expect( "nQueueFull",           NomMatchStat.nQueueFull,           0, 0 );

    for ( Map.Entry<Integer, CPTTNomMatchingSummary> Type : NomMatchStat.TypeStat.entrySet() )
      { // Per message type
      Expect( "TypeId " + Type.getKey() + " nSuccessfullyMatched", Type.getValue().nSuccessfullyMatched, 0, 1 );
      Expect( "TypeId " + Type.getKey() + " nExpired",             Type.getValue().nExpired,             0, 0 );
      Expect( "TypeId " + Type.getKey() + " nConnectionLost",      Type.getValue().nConnectionLost,      0, 0 );
      Expect( "TypeId " + Type.getKey() + " nQueueFull",           Type.getValue().nQueueFull,           0, 0 );
      } // Per message type
    } // Nom Matching Statistic availibile

  CPUECV3Support.print( "INFO: Nom Matching check " + x + " done" );

  } // End   private method Check


//************************************************************************/
//*                                                                      *
//*                                M e t h o d                           *
//*                                -----------                           *
//*  <Expect>             = *ERROR* line when Value is not in Min..Max    *
//*                                                                      *
//************************************************************************/
private void Expect( String Field, int Value, int Min, int Max )
  { // Begin private method Expect

  if ( Value < Min || Value > Max )
    {
    CPUECV3Support.print( "*ERROR*: " + Field + " " + Value + " received,  " + ( Min == Max ? "" + Min : Min + " or " + Max ) + " expected; " + Diagnosis.getClassNFunctionNameNLineNo() );
    }

  } // End   private method Expect
//*                                                                      *
//************************************************************************/
}
