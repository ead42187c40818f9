package unnamed;

/**
 * Each field name is the hex form of its value, e.g. 0x7f07005d is 2131165277. Fields are not
 * final, so code can reassign them.
 */
public final class ResourceIds {
    public static int res_7f07005d = 2131165277;
    public static int res_7f0700c1 = 2131165377;
    public static int res_7f0700cc = 2131165388;
    public static int res_7f0700d0 = 2131165392;
    public static int res_7f0700e3 = 2131165411;
    public static int res_7f0700e6 = 2131165414;
    public static int res_7f0702b4 = 2131165876;
    public static int res_7f0702b5 = 2131165877;
    public static int res_7f0702b6 = 2131165878;
    public static int res_7f07038e = 2131166094;
    public static int res_7f07038f = 2131166095;
    public static int res_7f070390 = 2131166096;
    public static int res_7f070391 = 2131166097;
    public static int res_7f0703aa = 2131166122;
    public static int res_7f0703ad = 2131166125;
    public static int res_7f0703af = 2131166127;
    public static int res_7f0703b1 = 2131166129;
    public static int res_7f0703b3 = 2131166131;
}
