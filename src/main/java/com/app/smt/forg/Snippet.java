/*
 * Declares an empty main entry point that does nothing when run.
 */
package com.app.smt.forg;

public class Snippet {

	public static void main(String[] args) {
		
	}
}
