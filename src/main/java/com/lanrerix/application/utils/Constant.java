package com.lanrerix.application.utils;

/**
 * Endpoint URLs; LoginActivity posts its login form to LOGIN_URL.
 */
public class Constant {
    public static String PLAYER_URL = "https://signage.example/index.php/api/sectionByPlayer/";
    public static String LOGIN_URL = "https://signage.example/index.php/api/player_login";
}
