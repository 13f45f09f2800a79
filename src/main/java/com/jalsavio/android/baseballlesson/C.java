/*
 * Holds app-wide statics: server endpoint strings grouped by shop, goods and customer, integer ids
 * for the confirm dialogs, and mutable shared state such as the user number, search strings and
 * favorites list. Two accessors return a date-suffixed keyword and a fixed key string.
 */
package com.jalsavio.android.baseballlesson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class C {
    //shop related
    public static final String SERVER_URL = "http://203.0.113.10:8080/xml";
    public static final String ZIPCODE
            = "http://203.0.113.10:8080/xml/peg_address_xml.php";
    public static final String SHOP
            = "http://203.0.113.10:8080/xml/peg_agency_xml.php";
    public static final String SHOP_INSERT
            = "http://203.0.113.10:8080/xml/peg_agency_insert_xml.php";
    public static final String SHOP_DELETE
            = "http://203.0.113.10:8080/xml/peg_agency_delete_xml.php";
    public static final String SHOP_UPDATE
            = "http://203.0.113.10:8080/xml/peg_agency_update_xml.php";

    //짐관련
    public static final String GOODS
            = "http://203.0.113.10:8080/xml/peg_goods_xml.php";
    public static final String GOODS_INSERT
            = "http://203.0.113.10:8080/xml/peg_goods_insert_xml.php";
    public static final String GONGDAN
            = "http://203.0.113.10:8080/xml/peg_zip_xml.php";


    //사용자관련
    public static String USERNUMBER = ""; //Object로 대체~?? 혹은 SharedPreference사용할 것

    //사용자관련(대리점 등록관련)
    public static final String CUSTOMER_INSERT
            = "http://203.0.113.10:8080/xml/peg_customer_insert_xml.php";

    public static final String SEARCH
            = "http://203.0.113.10:8080/xml/peg_zip_xml2.php";

    /**
     * Distinct ids 0 to 3, one for each confirm or address dialog, so they can be told apart when
     * a dialog is requested.
     */
    public static final int ADDRESS_DIALOG = 0;
    public static final int UPDATE_CONFIRM_DIALOG = 1;
    public static final int INSERT_CONFIRM_DIALOG = 2;
    public static final int DELETE_CONFIRM_DIALOG = 3;

    public static String SEARCH_STR = null;

    /**
     * These three fields are computed once, when the class is first initialized, using the Korean
     * locale.
     */
    private static SimpleDateFormat formater = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
    private static Date current = new Date();
    private static String date = formater.format(current);
    /**
     * The date suffix is eight digits, year then month then day, fixed at class load. A process
     * still running after midnight keeps the earlier day's suffix.
     */
    private static final String KEYWORD = "PLACEHOLDER_KEYWORD"+date;

    /**
     * Returns the cached keyword; it does not reformat the date on each call.
     */
    public static final String Keyword() {
        return KEYWORD;
    }


    private static final String HEXES = "placeholder-key-0000000000000000";
    public static final String KEY() {
        return HEXES;
    }

    /**
     * A single plain ArrayList shared by every caller, with no synchronization; each entry is a
     * string map.
     */
    public static List<HashMap<String, String>> FAVORITES = new ArrayList<HashMap<String, String>>();
    public static final String FAVORITE_KEY = "favorite";

    /**
     * Null until some code assigns it, like SEARCH_STR.
     */
    public static String SEARCH_COMPANY;

}
