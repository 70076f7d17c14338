package com.sydalin.texas.poker.th;

/**
 * Holds permission names as string constants that code can refer to.
 */
public final class Manifest {
    public static final class permission {
        /**
         * The permission name for making sure that only this application can receive
         * the messages and registration result.
         */
        public static final java.lang.String C2D_MESSAGE="com.sydalin.texas.th.permission.C2D_MESSAGE";
    }
}
