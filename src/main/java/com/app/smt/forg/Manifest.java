/*
 * Declares the maps-receive permission name as a string constant.
 */
package com.app.smt.forg;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.app.smt.forg.permission.MAPS_RECEIVE";
    }
}
