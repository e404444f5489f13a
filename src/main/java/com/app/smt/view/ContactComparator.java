/*
 * Orders contact maps by the upper-cased first character of their "name" value, placing letters
 * A-Z ahead of all other first characters.
 */
package com.app.smt.view;

import java.util.Comparator;
import java.util.HashMap;

public class ContactComparator implements Comparator<HashMap<String, String>> {  
	  
    public int compare(HashMap<String, String> paramT1,  
            HashMap<String, String> paramT2) {  
          
        // A null name throws NullPointerException and an empty one
        // StringIndexOutOfBoundsException.
        String str1 = String.valueOf(paramT1.get("name").charAt(0)).toUpperCase();  
        String str2 =String.valueOf(paramT2.get("name").charAt(0)).toUpperCase();  

        // true when the first letter is not A-Z; such names sort after letters
        boolean c1 = str1.hashCode()<"A".hashCode()||str1.hashCode()>"Z".hashCode();
        boolean c2 = str2.hashCode()<"A".hashCode()||str2.hashCode()>"Z".hashCode();
        int result = 0;
        if(c1&&!c2){
        result =1;	
        }else if(!c1&&c2){
        result=-1;	
        }else{
        	// A one-char String's hashCode is its char value; e.g. "B" vs "D" gives 66 - 68 = -2.
        	// Same first letter compares equal.
        	result = str1.hashCode() - str2.hashCode();  
        }
        return result;  
    }  
  
}
