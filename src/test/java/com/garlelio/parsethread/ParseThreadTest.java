package com.garlelio.parsethread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlelio.beans.Banniere;
import com.garlelio.beans.BanniereDynamique;
import com.garlelio.beans.BanniereExtensible;
import com.garlelio.beans.BanniereRetractable;
import com.garlelio.webthread.WebException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad server's answer: each banner kind, and the error codes. */
@RunWith(RobolectricTestRunner.class)
public class ParseThreadTest {

    private static final String AD = "{'code':0,'alid':7,'banner':'http:\\\\/\\\\/img.test\\\\/b.png','action':'web',"
            + "'clic':'http:\\\\/\\\\/club.test\\\\/shop','expire':'60',";

    private String type;
    private WebException error;

    private ParseThread parse(String answer) {
        type = null;
        error = null;
        ParseThread thread = new ParseThread(answer.replace('\'', '"'));
        thread.setListener(new ParseListener() {
            public void onFinishParsing(ParseThread t, String parsedType) {
                type = parsedType;
            }

            public void onParseError(WebException e) {
                error = e;
            }
        });
        thread.run();
        return thread;
    }

    @Test
    public void eachBannerKindIsParsedIntoItsBean() {
        Banniere plain = parse(AD + "'type':'mediumrectangle'}").getBanniere();
        assertEquals("medium_rectangle", type);
        assertEquals("medium_rectangle", plain.getType());
        assertEquals("http://img.test/b.png", plain.getBanner());
        assertEquals("http://club.test/shop", plain.getClic());
        assertEquals(7, plain.getAlid());

        BanniereExtensible extensible = (BanniereExtensible) parse(AD + "'type':'exbanner','lbanner':'http:\\\\/\\\\/img.test\\\\/l.png'}").getBanniere();
        assertEquals("http://img.test/l.png", extensible.getLbanner());

        BanniereRetractable retractable = (BanniereRetractable) parse(AD + "'type':'retbanner','text':'Shop'}").getBanniere();
        assertEquals("Shop", retractable.getTexte());

        BanniereDynamique dynamic = (BanniereDynamique) parse(AD + "'type':'bannerdyn','bannerdyn':'http://img.test/d.html'}").getBanniere();
        assertEquals("bannerdyn", type);
        assertEquals("http://img.test/d.html", dynamic.getBannerdyn());
        assertNull(error);
    }

    @Test
    public void errorAnswersAndMissingKeysReachTheListenerAsCodes() {
        parse("{'code':104}");
        assertEquals(ParseException.CODE_EXCEPTION_NO_ADS_AVAILABLE, error.getCode());

        parse("{'code':105}");
        assertEquals(ParseException.CODE_EXCEPTION_INTERNAL_ERROR, error.getCode());

        // a plain banner without its required click URL
        ParseThread thread = parse("{'code':0,'type':'banner','alid':7,'banner':'b','action':'web','expire':'60'}");
        assertEquals(ParseException.CODE_EXCEPTION_WRONG_FORMAT_JSON, error.getCode());
        assertNull(type);
        assertNull(thread.getBanniere());

        parse("not json");
        assertTrue(error.getCode() == ParseException.CODE_EXCEPTION_WRONG_FORMAT_JSON);
    }
}
