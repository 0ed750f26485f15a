/*
 * Holds display settings (box position, background color, open and close animations, close and
 * drag behavior, browser choice, default images and texts) and user profile values, each set and
 * read through plain getters and setters that do no checking. getMap is the one method with real
 * logic. It builds a fresh string map from the caller's pid and alid, the stored profile values,
 * device values read through a new DeviceInfo, and the library's SDK version, then lays the
 * setParameter entries over it. Null strings become empty strings, and the getImei value is
 * MD5-hashed unless hashImei is false.
 */
package com.garlelio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.deviceinfo.util.DeviceInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GarleLioOptions {

    @Deprecated
    private boolean supportRotation = true;

    /**
     * Position is a boolean rather than a set of codes: true means top and false means bottom, so
     * getPosition and setPosition work with these two constants.
     */
    public final static boolean AD_BOX_POSITION_TOP = true;

    public final static boolean AD_BOX_POSITION_BOTTOM = false;

    private boolean position = AD_BOX_POSITION_TOP;

    /**
     * Color.TRANSPARENT is 0, so the default background draws nothing until
     * setDefaultBackgroundColor is given another ARGB int.
     */
    public final static int DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT;

    private int defaultBackgroundColor = DEFAULT_BACKGROUND_COLOR;

    private boolean cacheEnabled = false;

    /**
     * uemail, ugender, uzip, ua, sal and test are written by getMap under keys of the same name,
     * and a null value goes out as an empty string.
     */
    private String uemail;
    private String  ugender;
    private int     uage;
    private String  uzip;
    private Date    udob;
    private String  ua;
    private String  sal;
    /**
     * longitude, latitude and uage are primitives, so getMap always sends them; if they were never
     * set they go out as "0.0", "0.0" and "0".
     */
    private double  longitude;
    private double  latitude;
    private String  test;
    private String  uphone;

    private String webViewTitle = "Pub";
    private String webViewBackButtonLabel = "Back";

    /**
     * Codes for typeOpenAnimation and typeCloseAnimation; their setters accept any int, so only
     * the five values 0 to 4 have a meaning defined here.
     */
    public final static int AD_BOX_ANIMATION_NONE = 0;
    public final static int AD_BOX_ANIMATION_FLIP = 1;
    public final static int AD_BOX_ANIMATION_TRANSLATE = 2;
    public final static int AD_BOX_ANIMATION_FADE_IN = 3;
    public final static int AD_BOX_ANIMATION_ZOOM_IN_OUT = 4;

    private int typeOpenAnimation = AD_BOX_ANIMATION_NONE;

    private int typeCloseAnimation = AD_BOX_ANIMATION_NONE;

    private Drawable defaultImage;

    private Drawable webViewButtonBackImage;

    private Drawable defaultBigImage;

    private String defaultTexte;

    private boolean showLoadingImages = true;

    /**
     * closable defaults to true while closableStatic and closableDyn default to false; nothing in
     * this class ties the three flags to one another.
     */
    private boolean closable = true;
    private boolean closableStatic = false;
    private boolean closableDyn = false;

    private boolean showArrow = false;

    private boolean canDrag = true;

    /**
     * When true, getMap replaces the getImei value with its lowercase hexadecimal MD5 digest
     * before storing it.
     */
    private boolean hashImei = true;

    private String adServerUrl = "";

    /**
     * Extra request parameters added through setParameter; getMap copies them last, so a key here
     * wins over any built-in key with the same name.
     */
    private Map<String, String> otherParams = new HashMap<String, String>();

    /**
     * Codes for useBrowserType; the default is USE_BROWSER_TYPE_EXTERNAL (3), and
     * setUseBrowserType accepts any int.
     */
    public final static int USE_BROWSER_TYPE_DEPEND_ON_SERVER = 1;
    public final static int USE_BROWSER_TYPE_INTERNAL = 2;
    public final static int USE_BROWSER_TYPE_EXTERNAL = 3;

    private int useBrowserType = USE_BROWSER_TYPE_EXTERNAL;

    private boolean cryptHttpHeader = false;


    public boolean isClosableStatic() {
        return closableStatic;
    }

    public void setClosableStatic(boolean closableStatic) {
        this.closableStatic = closableStatic;
    }

    public boolean isClosableDyn() {
        return closableDyn;
    }

    public void setClosableDyn(boolean closableDyn) {
        this.closableDyn = closableDyn;
    }

    /**
     * GarleLioListener of garleLio (can be null).
     */
    private GarleLioListener listener = null;

    /**
     * Returns "" for null and String.valueOf otherwise, so getMap never stores null for the keys
     * that pass through here.
     */
    private String getValueOrEmpty(Object value) {
        return (value!=null) ? String.valueOf(value) : "";
    }

    public GarleLioOptions() {}

    /**
     * A plain HashMap put, so calling again with the same key replaces the earlier value, and a
     * key such as "pid" overrides the value getMap would build.
     */
    public void setParameter(String key, String value){
        otherParams.put(key, value);
    }

    /**
     * Each call builds a new HashMap, so callers may change the result without touching these
     * options; the map's iteration order is not defined.
     */
    public Map<String, String> getMap(Context context, String pid, int alid) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("pid", pid);

        // String concatenation gives the decimal form of the int, so an alid of 7 becomes "7".
        map.put("alid", "" + alid);

        map.put("ua", getValueOrEmpty(ua));
        map.put("sal", getValueOrEmpty(sal));
        map.put("test", getValueOrEmpty(test));

        map.put("longitude", ""+this.longitude);
        map.put("latitude", ""+this.latitude);

        map.put("ugender", getValueOrEmpty(ugender));
        // Date's getMonth counts from 0 and getYear counts from 1900, hence the +1 and +1900:
        // getMonth 0 becomes month 1 and getYear 95 becomes 1995. Day and month are not
        // zero-padded, so a single-digit day takes one character.
        map.put("udob", (udob!=null)? ""+udob.getDate()+"-"+(udob.getMonth()+1)+"-"+(udob.getYear()+1900) : "");
        map.put("uage", ""+uage);
        map.put("uzip", getValueOrEmpty(uzip));
        map.put("uemail", getValueOrEmpty(uemail));
        // A new DeviceInfo is made from the given Context on every call, so each map holds the
        // device values read at that moment, including the time key.
        DeviceInfo deviceInfo = new DeviceInfo(context);
        map.put("network", deviceInfo.getNetwork());
        map.put("carrier", deviceInfo.getCarrier());
        map.put("osversion", deviceInfo.getOsVersion());
        map.put("lang", deviceInfo.getLanguage());
        map.put("time", deviceInfo.getTime());
        String imei = deviceInfo.getImei();
        // Hashing is skipped when the IMEI is null. getValueOrEmpty then stores an empty string.
        if(hashImei && imei != null){
            imei = md5(imei);
        }
        map.put("imei", getValueOrEmpty(imei));
        map.put("odin", deviceInfo.getOdin());
        map.put("adpos", deviceInfo.getAdPosition());

        map.put("sdkversion", GarleLioLibrary.getSdkVersion());

        for(Map.Entry<String, String> entry : otherParams.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }

        return map;
    }

    /**
     * Returns the lowercase hexadecimal MD5 digest of s, or an empty string if MD5 is unavailable;
     * getMap only calls it with a non-null value.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                .getInstance("MD5");
            // getBytes uses the platform default charset, so the same non-ASCII string can hash
            // differently on devices with different defaults.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Masking with 0xFF turns the signed byte into 0 to 255 before formatting, and %02x
            // keeps leading zeros: a byte of -1 gives "ff" and a byte of 10 gives "0a", so the 16
            // digest bytes always give 32 characters.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // The stack trace is printed and the method falls through to return an empty string
            // rather than throwing.
            e.printStackTrace();
        }
        return "";
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getSal() {
        return sal;
    }

    public void setSal(String sal) {
        this.sal = sal;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getUgender() {
        return ugender;
    }

    public void setUgender(String ugender) {
        this.ugender = ugender;
    }

    public Date getUdob() {
        return udob;
    }

    public void setUdob(Date udob) {
        this.udob = udob;
    }

    public int getUage() {
        return uage;
    }

    public void setUage(int uage) {
        this.uage = uage;
    }

    public String getUzip() {
        return uzip;
    }

    public void setUzip(String uzip) {
        this.uzip = uzip;
    }

    public String getUemail() {
        return uemail;
    }

    public void setUemail(String uemail) {
        this.uemail = uemail;
    }

    public Drawable getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(Drawable defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getDefaultTexte() {
        return defaultTexte;
    }

    public void setDefaultTexte(String defaultTexte) {
        this.defaultTexte = defaultTexte;
    }

    public boolean isSupportRotation() {
        return supportRotation;
    }

    public void setSupportRotation(boolean supportRotation) {
        this.supportRotation = supportRotation;
    }

    public int getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(int defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    public void setCacheEnabled(boolean enable){
        this.cacheEnabled = enable;
    }

    public boolean isCacheEnabled(){
        return cacheEnabled;
    }

    public boolean getPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }

    public void setDefaultBigImage(Drawable defaultBigImage){
        this.defaultBigImage = defaultBigImage;
    }

    public Drawable getDefaultBigImage(){
        return defaultBigImage;
    }

    public void setGarleLioListener(GarleLioListener listener){
        this.listener = listener;
    }

    public GarleLioListener getGarleLioListener(){
        return listener;
    }

    public void setShowLoadingImages(boolean showLoadingImages){
        this.showLoadingImages = showLoadingImages;
    }

    public boolean isShowLoadingImages(){
        return showLoadingImages;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public String getAdServerUrl() {
        return adServerUrl;
    }

    public void setAdServerUrl(String adServerUrl) {
        this.adServerUrl = adServerUrl;
    }

    public int getTypeOpenAnimation() {
        return typeOpenAnimation;
    }

    public void setTypeOpenAnimation(int typeOpenAnimation) {
        this.typeOpenAnimation = typeOpenAnimation;
    }

    public int getTypeCloseAnimation() {
        return typeCloseAnimation;
    }

    public void setTypeCloseAnimation(int typeCloseAnimation) {
        this.typeCloseAnimation = typeCloseAnimation;
    }

    public String getWebViewTitle() {
        return webViewTitle;
    }

    public void setWebViewTitle(String webViewTitle) {
        this.webViewTitle = webViewTitle;
    }

    public String getWebViewBackButtonLabel() {
        return webViewBackButtonLabel;
    }

    public void setWebViewBackButtonLabel(String webViewBackButtonLabel) {
        this.webViewBackButtonLabel = webViewBackButtonLabel;
    }

    public Drawable getWebViewButtonBackImage() {
        return webViewButtonBackImage;
    }

    public void setWebViewButtonBackImage(Drawable webViewButtonBackImage) {
        this.webViewButtonBackImage = webViewButtonBackImage;
    }

    public int getUseBrowserType() {
        return useBrowserType;
    }

    public void setUseBrowserType(int useBrowserType) {
        this.useBrowserType = useBrowserType;
    }

    public String getUphone() {
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public boolean isCryptHttpHeader() {
        return cryptHttpHeader;
    }

    public void setCryptHttpHeader(boolean cryptHttpHeader) {
        this.cryptHttpHeader = cryptHttpHeader;
    }
}
