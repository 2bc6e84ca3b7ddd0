/*
 * Holds the server base address, the H5 page URLs built from it, and one page URL set at run time.
 */
package app.util2;

/**
 * The backend's addresses. baseUrl carries no path and no trailing slash: Retrofit takes it as
 * it is, and the H5 page URLs are built as baseUrl + "/page".
 */
public class ApiConfig {

    /**
     * Not final, but the URLs below are computed once when the class initialises. Assigning
     * baseUrl later therefore changes only code that reads baseUrl itself.
     */
    public static String baseUrl = "http://api.example";

    /** Root of the H5 pages. */
    public static final String BASE_WEB_URL = baseUrl + "/h5-web";
    public static final String ROOT_URL = BASE_WEB_URL + "/index";
    /**
     * The same string as ROOT_URL.
     */
    public static final String DEFAULT_H5_URL = ROOT_URL;
    public static final String HOME_URL = BASE_WEB_URL + "/credit/home";
    public static final String HELP_URL = BASE_WEB_URL + "/credit/help";
    public static final String DESCRIPTION_URL = BASE_WEB_URL + "/description";
    public static final String EXIT_ON_BACK_URL = BASE_WEB_URL + "/home";
    public static final String BIG_CUSTOMER_EQUITY_URL = BASE_WEB_URL + "/bigCustomerEquity";
    public static final String PRIVACY_AGREEMENT_URL = BASE_WEB_URL + "/agreement";
    public static final String PRIVACY_POLICY_URL = BASE_WEB_URL + "/privacy";
    /** Customer-service page. */
    public static final String DOMAIN_NAME = BASE_WEB_URL + "/service";
    /** Online customer-service chat; callers append "&"-parameters, so it carries its "?". */
    public static final String webUrl = BASE_WEB_URL + "/service/chat?channel=KHGJ";

    /** The redirect URL of the last "Me" menu opened. */
    public static String pageUrl;
}
