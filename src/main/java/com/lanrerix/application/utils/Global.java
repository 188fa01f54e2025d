package com.lanrerix.application.utils;

import com.lanrerix.application.model.Player;

import java.util.ArrayList;

/**
 * A lazily created singleton guarded by synchronized; playerArrayList is static, so it is shared
 * whether or not an instance exists.
 */
public class Global {

    private static Global global = null;
    public static ArrayList<Player> playerArrayList = new ArrayList<>();
    public static synchronized Global getGlobal(){
        if(global == null){
            global = new Global();
        }
        return global;
    }
}
