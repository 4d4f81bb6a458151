/*
 * Turns conditional restriction text into Condition objects. toCondition reads one entry, either a
 * keyword alone or a keyword, then @, then a time range. toConditions splits a semicolon-separated
 * list, parses each piece and gathers the results into a Conditions list, whose can() combines
 * them into one answer. The keyword sets the allow flag, and the text after @ goes to
 * DateTimeRangeParser once its parentheses are turned into spaces. Both methods are static and
 * keep no state, and any parse problem ends in an IllegalArgumentException. main runs a long batch
 * of sample entries through both methods and prints each result or failure.
 */
package com.graphhopper.restriction;

import com.graphhopper.reader.osm.conditional.DateTimeRangeParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConditionParser  {
	
    private static final Logger logger = LoggerFactory.getLogger(ConditionParser.class);
    
    /**
     * Runs every sample entry through toConditions and toCondition and prints the results for a
     * person to read. It makes no assertions, so a wrong result shows only in the printed output.
     */
    static public void main(String[] args) {
    	// A single string of semicolon-terminated entries, many of them repeated. Some, such as
    	// the first entry (its word before any @ is not exactly "no") and the "permissive" entry,
    	// are rejected by toCondition and so reach the catch branch in the loop below.
    	String sTest = 
"no 2019 Nov 1 14:00-23:59;"+
"no @ (30 jul 2019 02:00-13:00);"+
"no @ (30 jul 2019 02:00-22:00);"+
"no @ Tu 12:00-14:30;"+
"no @ Fr 09:00-14:00;"+
"no @ We 08:00-14:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 07:30-14:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 07:30-14:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 07:30-14:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 21:00-06:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 21:00-06:00;"+
"no @ 21:00-06:00;"+
"no @ (2018 Dec 03-2019 Jan 31);"+
"permissive @ (sunrise-sunset);"+
"no @ 06:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ 06:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ Fr 09:00-14:00;"+
"no @ 21:00-06:00;"+
"no @ 21:00-06:00;"+
"no @ (2019 Mar 25-2019 Sep 24);"+
"no @ (2019 Mar 25-2019 Sep 24);"+
"no @ 19:00-05:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Fr ;"+
"no @ (2019 Mar 06-2019 Sep 05);"+
"no @ 07:00-22:00;"+
"no @ 19:00-05:00;"+
"no @ (2019 Mar 05-2019 Sep 04);"+
"no @ (2019 Mar 05-2019 Sep 04);"+
"no @ Mo,Tu,We,Th,Sa,Su 07:00-22:00;"+
"no @ Th,Fr;"+
"no @ Mo,Tu,We,Sa,Su ;"+
"no @ 19:00-05:00;"+
"no @ Fr 12:00-14:30;"+
"no @ 22:00-23:59; no @ 00:00-08:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 15:00-21:00;"+
"no @ 08:00-14:00;"+
"no @ We 08:00-14:00;"+
"no @ We 08:00-14:00;"+
"no @ 19:00-05:00;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"no @ (2019 Mar 05-2019 Sep 04);"+
"no @ (2019 Mar 05-2019 Sep 04);"+
"no @ (2019 Apr 13-2019 Oct 12);"+
"no @ We 08:00-14:00;"+
"no @ We 08:00-14:00;"+
"no @ Fr 08:00-15:00;"+
"no @ We,Fr 17:00-23:00;"+
"no @ (2019 Mar 06-2019 Sep 05);"+
"no @ We 08:00-14:00;"+
"no @ We 08:00-14:00;"+
"no @ We 08:00-14:00;"+
"no @ Mo 06:00-00:00;"+
"no @ (2019 Apr 03-2019 Oct 02);"+
"no @ We 08:00-14:00;"+
"no @ (2019 Apr 10-2019 Jul 21);"+
"no @ (2019 Apr 08-2019 Oct 07);"+
"no @ (2019 Mar 27-2019 Apr 06);"+
"no @ (2019 Mar 27-2019 Apr 06);"+
"no @ (2019 Mar 23-2019 Apr 06);"+
"no @ (2019 Mar 23-2019 Apr 06);"+
"no @ Tu 06:00-20:00;"+
"no @ (2019 Apr 08-2019 Oct 07);"+
"no @ (2019 Apr 04-2019 Oct 03);"+
"no @ (2019 Apr 04-2019 Oct 03);"+
"no @ (2019 Mar 31-2019 Sep 29);"+
"no @ (2019 Apr 09-2019 Oct 08);"+
"no @ (2019 Mar 31-2019 Sep 29);"+
"no @ (2019 Mar 26-2019 Mar 31);"+
"no @ (2019 Mar 26-2019 Mar 31);"+
"no @ Mo,Th 07:00-16:00;"+
"no @ (2019 Apr 03-2019 Oct 02);"+
"no @ Mo,Tu,We,Sa,Su 08:00-17:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Mo,Tu,We,Fr,Sa,Su 08:00-21:00;"+
"no @ 06:00-00:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Sa,Su;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Tu 09:00-16:00;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 08:00-15:00;"+
"no @ 06:00-00:00;"+
"no @ Fr 11:00-14:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ 16:00-20:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ 23:00-05:05;"+
"no @ 08:00-23:00;"+
"no @ 19:00-06:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ We 08:00-14:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 06:00-23:59;"+
"no @ Mo,Tu,We,Th,Sa,Su 06:00-23:59;"+
"no @ 07:00-23:00;"+
"no @ Fr 09:00-14:00;"+
"no @ Tu 06:00-20:00;"+
"no @ Th,Fr 11:00-18:00;"+
"no @ 19:00-06:00;"+
"no @ We 08:00-14:00;"+
"yes @ 23:00-05:00;"+
"no @ (2019 Apr 13-2019 Oct 13);"+
"no @ Mo,Tu,We,Th,Sa,Su 08:00-11:00;"+
"no @ 17:30-05:00;"+
"no @ 00:00-05:00;"+
"yes @ 06:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Su 15:00-21:00;"+
"no @ Fr 09:00-14:00;"+
"no @ Th,Fr 18:00-23:59;"+
"no @ Mo,Tu,We,Th,Sa,Su 16:30-21:00;"+
"no @ Tu 09:00-16:00;"+
"no @ 19:00-05:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 07:00-22:00;"+
"no @ 21:00-06:00;"+
"no @ 22:00-05:30;"+
"no @ Tu 06:00-20:00;"+
"no @ Fr 12:00-14:30;"+
"no @ Mo,Tu,We,Th,Sa,Su 06:00-22:00;"+
"no @ We 08:00-14:00;"+
"no @ Su 15:00-21:00;"+
"no @ 09:00-22:00;"+
"no @ Tu 06:00-20:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 06:00-23:59;"+
"yes @ Th 08:00-13:00;"+
"no @ 07:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ Fr 09:00-14:00;"+
"no @ Fr 09:00-14:00;"+
"yes @ 08:00-13:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 05:00-23:59;"+
"no @ 05:00-23:59;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Th,Sa,Su 17:30-22:30;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Th,Sa,Su 17:30-22:30;"+
"no @ 06:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ 06:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 06:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 06:00-14:00;"+
"no @ 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 21:00-06:00;"+
"no @ 21:00-06:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 21:00-06:00;"+
"no @ 21:00-06:00;"+
"no @ 21:00-06:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Sa,Su;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Sa,Su;"+
"no @ Mo,Tu,We,Sa,Su;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 18:00-08:00;"+
"no @ Fr ;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 08:00-23:00;"+
"no @ Mo,Tu,We,Sa,Su 06:30-10:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Sa,Su 16:00-21:00;"+
"no @ 08:00-23:00;"+
"no @ 08:00-23:00;"+
"no @ 16:00-22:00;"+
"no @ 00:00-06:00;"+
"no @ Fr 12:00-14:30;"+
"no @ 00:00-05:00;"+
"no @ 19:00-04:00;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 11:00-14:00;"+
"no @ 07:00-00:00;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"no @ 16:00-07:30;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"no @ 00:00-06:00;"+
"no @ 00:00-06:00;"+
"no @ Fr 12:00-14:30;"+
"no @ (2019 Jan 16-2019 Jul 15);"+
"no @ Mo,Tu,We,Th,Sa,Su 17:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 17:00-21:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 08:00-15:00;"+
"yes @ 07:00-18:00;"+
"no @ Fr 12:00-14:30;"+
"no @ Fr 12:00-14:30;"+
"yes @ 07:00-18:00;"+
"yes @ 07:00-18:00;"+
"no @ 06:00-22:00;"+
"no @ 07:00-22:00;"+
"no @ 07:00-22:00;"+
"no @ Mo,Th 07:00-16:00;"+
"no @ We 07:00-21:00;"+
"no @ Mo 06:00-00:00;"+
"no @ Mo 06:00-00:00;"+
"no @ Mo 06:00-00:00;"+
"no @ Mo 06:00-00:00;"+
"no @ 07:00-22:00;"+
"no @ 07:00-22:00;"+
"no @ 07:00-22:00;"+
"no @ We 07:00-21:00;"+
"no @ 07:00-22:00;"+
"no @ Mo 06:00-00:00;"+
"no @ Mo 06:00-00:00;"+
"no @ Mo 06:00-00:00;"+
"no @ Mo 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 07:00-23:00;"+
"yes @ Th 12:00-20:00;"+
"no @ 06:00-00:00;"+
"no @ 08:00-22:00;"+
"no @ 20:00-23:00;"+
"no @ Mo,Tu,We,Th,Sa,Su 09:00-13:30;"+
"no @ Mo,Tu,We,Th,Sa,Su 17:30-22:30;"+
"yes @ Mo,Tu,We,Th,Sa,Su 07:00-13:00;"+
"no @ 06:30-23:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ 06:00-00:00;"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (2019 Mar 21-2019 Sep 20);"+
"no @ (2019 Mar 21-2019 Sep 20);"+
"no @ (2019 Mar 30-2019 Sep 01);"+
"no @ Mo,Tu,We,Th,Sa,Su 08:00-18:00;"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ Mo 06:00-00:00;"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 26-2019 Aug 01);"+
"no @ (2019 Apr 28-2019 Oct 27);"+
"no @ (2019 Apr 28-2019 Oct 27);"+
"no @ (2019 Apr 30-2019 Oct 29);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Jun 01-2019 Nov 30);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ Sa 08:30-16:30;"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ Sa 08:30-16:30;"+
"no @ Sa 08:30-16:30;"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (2019 May 26-2019 Nov 25);"+
"no @ 08:00-23:00;"+
"no @ Fr 12:00-14:30;"+
"no @ 06:00-23:59;"+
"no @ (2019 Mar 31-2019 Apr 30);"+
"no @ (2019 Mar 31-2019 Apr 30);"+
"no @ (2019 Jun 09-2019 Dec 07);"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (2019 Jun 08-2019 Jun 12);"+
"no @ (2019 Jun 08-2019 Jun 12);"+
"no @ 00:00-06:00;"+
"no @ (2019 Apr 17-2019 Oct 16);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ Mo,Tu,We,Sa,Su;"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ Mo 06:00-00:00;"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ Mo 06:00-00:00;"+
"no @ Sa 08:30-16:30;"+
"no @ Sa 08:30-16:30;"+
"no @ Sa 08:30-16:30;"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 26-2019 Oct 25);"+
"no @ Fr 12:00-14:30;"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ Mo,Tu,We,Th,Sa,Su 08:30-13:30;"+
"no @ Mo,Tu,We,Th,Sa,Su 16:30-21:00;"+
"no @ Mo 06:00-00:00;"+
"no @ (2019 May 26-2019 Jun 26);"+
"no @ (2019 May 26-2019 Jun 26);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ Mo 06:00-00:00;"+
"no @ Sa 08:30-16:30;"+
"no @ (2019 Mar 31-2019 Apr 30);"+
"no @ (2019 Mar 31-2019 Apr 30);"+
"no @ (2019 Mar 31-2019 Apr 30);"+
"no @ (2019 Mar 31-2019 Apr 30);"+
"no @ (2019 Mar 31-2019 Apr 30);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 May 22-2019 Nov 20);"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ Th 12:00-23:00;"+
"no @ (05 jun 2019 02:00-12:00);"+
"no @ (2019 Apr 08-2019 Apr 20);"+
"no @ (2019 Apr 15-2019 Jul 20); no @ (2019 Apr 15-2019 Jul 20);"+
"no @ (2019 Apr 12-2019 Apr 21);no @ (2019 Apr 14-2019 Apr 21); no @ (2019 Apr 14-2019 Apr 21);"+
"no @ (2019 Jun 08-2019 Dec 07);"+
"no @ (2019 Apr 15-2019 Jul 20); no @ (2019 Apr 15-2019 Jul 20);"+
"no @ (2019 Jun 10-2019 Jul 10);";

    	// Splitting here already breaks entries like "no @ 22:00-23:59; no @ 00:00-08:00" into
    	// two, so each s holds at most one condition. Leading spaces stay in s and are trimmed
    	// later in toCondition.
    	for (String s : sTest.split(";")) {
        	try {
                // toConditions(s).can() is evaluated first, so if it throws, the toCondition
                // result for that entry is never printed. Because s contains no semicolon, the
                // Conditions list holds exactly one element.
                System.out.println(    ConditionParser.toConditions(s).can()+"\t"+
                        ConditionParser.toCondition(s)+"\t"+s  );
        	} catch (Exception ex) {
        		// Prints a dashed marker with the failing entry, then the stack trace, and the
        		// loop carries on with the next entry instead of stopping.
        		System.out.println( "----------"+s );
        		ex.printStackTrace();
        	}
        }
    }
    
    /**
     * Parses one entry such as "no @ (2019 Mar 25-2019 Sep 24)". The split gives "no " and " (2019
     * Mar 25-2019 Sep 24)". After the parentheses become spaces and the text is trimmed, "2019 Mar
     * 25-2019 Sep 24" goes to DateTimeRangeParser with allow=false.
     */
    public static Condition toCondition(String s) throws IllegalArgumentException {
    	try {
    		String[] arr = s.split("@");
    		// More than one @, as in "no @ Mo @ Tu", gives three or more pieces and is rejected
    		// before the keyword is read.
    		if (arr.length>2)
    			throw new IllegalArgumentException("Condition can have at most one @");

    		// The keyword is compared after trimming and without regard to case. "Yes" gives true,
    		// "no" or "NO_ENTRY" give false, and any other word, such as "permissive", throws. An
    		// empty entry also throws, because "".split("@") yields one empty piece.
    		boolean allow;
    		if (arr[0].trim().equalsIgnoreCase("yes"))
    			allow=true;
    		else if (arr[0].trim().equalsIgnoreCase("no") ||
    				arr[0].trim().equalsIgnoreCase("no_entry"))
    			allow=false;
    		else
    			throw new IllegalArgumentException("Condition must have at least one @");
    		
    		// This branch is reached when there is no @, and also when nothing follows the @.
    		// String.split drops trailing empty pieces, so "no @" yields just ["no "]. The
    		// returned Condition carries only the allow flag; its other five arguments are null.
    		if (arr.length==1 ) {
    			return new Condition(null, null, null, null,
    					allow, null);
    		}
    		// The whole range text, including day lists like "Mo,Tu" and dates, is handed over
    		// unchanged apart from parentheses and outer spaces. The allow flag is passed through
    		// with it.
    		return DateTimeRangeParser.toCondition(
    				arr[1]
					.replaceAll("\\(", " ")
					.replaceAll("\\)", " ") // remove parentheses as: (10:00-23:00@Mo-Fr,(12:00-22:00@Sa,11:30-22:30@Su))
					.trim(), allow);
    	} catch (Exception ex) {
    		// Every exception raised inside the try, including the method's own
    		// IllegalArgumentExceptions and anything DateTimeRangeParser throws, is replaced by
    		// this one message. The original message and cause are not attached, so a caller
    		// cannot tell which step failed.
    		throw new IllegalArgumentException("can not parse condition" );
    	}
	}
    
    /**
     * Splits on ";" and parses each piece in order, so the list keeps the order of the input. One
     * unparseable piece makes the whole call throw, and no partial list is returned. Trailing
     * empty pieces are dropped by split, so "no @ Fr;" gives one piece, but an empty piece in the
     * middle, as in "a;;b", fails to parse. Input ";" splits into zero pieces and returns an empty
     * list, whose can() is true because no "no" condition clears allNo. A null s throws
     * NullPointerException at the split.
     */
    public static Conditions toConditions(String s) {
    	String[] arr = s.split(";"); // multiple conditions
    	Conditions conditions = new Conditions();
        for (String s1 : arr) {
        	Condition condition = toCondition(s1);
        	// toCondition's own paths never return null, so only a null returned by
        	// DateTimeRangeParser.toCondition can be skipped here.
        	if (condition!=null)
        		conditions.add(condition);
        }
        return conditions;
    }
    
}
