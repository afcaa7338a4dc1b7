/*
 * Joins an enum type's constants with commas inside square brackets, using each constant's
 * toString, so constants A and B give [A,B] and none gives [].
 */
package com.mivaza.common;

public class Utils {
	public static <T extends Enum<T>> String enumValuesToString(Class<T> enumType) {
	    StringBuffer sb = new StringBuffer(enumType.getEnumConstants().length);
	    sb.append("[");
	    for (int i = 0; i < enumType.getEnumConstants().length; i++) {
		    sb.append(enumType.getEnumConstants()[i].toString());
		    if (i != enumType.getEnumConstants().length - 1) {
		    	sb.append(",");
		    }
	    }
	    sb.append("]");
	    return sb.toString();
	}
}
