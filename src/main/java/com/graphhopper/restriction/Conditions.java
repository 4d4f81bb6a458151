package com.graphhopper.restriction;

import java.util.ArrayList;
import java.util.Iterator;

public class Conditions extends ArrayList<Condition> {

	// Allowed if any "yes" condition applies, or if no "no" condition forbids it
	public boolean can() {
		// An empty list returns true because nothing clears allNo.
		boolean allNo = true;
		boolean oneYes = false;
		for (Condition c : this) {
			boolean bCan = c.can(); 
			if (c.isYes())
				oneYes |= bCan;
			else
				allNo &= bCan;
		}
		return oneYes | allNo;
	}
}
