/*
 * Parses a JSON ad-server reply on a background thread into a banner bean and reports the result
 * through a ParseListener. run() reads "code". For 0 it normalises "type" and lets the type pick
 * one of four parsers, then calls onFinishParsing with this thread so the caller can read
 * getBanniere(). Every other code, and any exception raised while parsing, is turned into a
 * WebException stored in parseException. The finally block then reports it through onParseError.
 * aParser and listener must be set before start().
 */
package com.garlelio.parsethread;

import com.garlelio.Log;
import com.garlelio.beans.Banniere;
import com.garlelio.beans.BanniereDynamique;
import com.garlelio.beans.BanniereExtensible;
import com.garlelio.beans.BanniereRetractable;
import com.garlelio.webthread.WebException;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseThread extends Thread {

	// attribut
	String aParser;
	/**
	 * Set only on code 0; stays null when the type matches none of the checks, yet onFinishParsing
	 * is still called.
	 */
	private Banniere banniere;
	private ParseListener listener;
	/**
	 * Any non-null value here makes the finally block call onParseError.
	 */
	private WebException parseException;

	// constructeur
	public ParseThread(String aParser) {
		this.aParser = aParser;
	}

	/**
	 * Leaves aParser unset, so setaParser must be called before start().
	 */
	public ParseThread() {
	}

	@Override
	public void run() {

		try {
			// l'objet json
			JSONObject json = new JSONObject(aParser);

			// on teste le code retour
			switch (json.getInt("code")) {
			// The type checks do not overlap, since none of the exact names ends in "dyn";
			// "mediumrectangle" is rewritten first so the medium_rectangle check and the bean both
			// see the underscore form.
			case 0:

				// type de banniere
				String type = json.getString("type").replace("mediumrectangle", "medium_rectangle");

				// on met a jour l'objet json
				json.put("type", type);

				// on teste le type de retour de banniere
				if (type.equals("banner") || type.equals("inter") || type.equals("intro") || type.equals("full_banner")
						|| type.equals("medium_rectangle") || type.equals("halfpage") || type.equals("wide_skyscraper"))
					// banniere normal
					banniere = parseToBanniere(json);
				if (type.equals("23banner") || type.equals("exbanner"))
					// banniere extensible
					banniere = parseToBanniereExtensible(json);
				if (type.equals("retbanner"))
					// banniere rectractable
					banniere = parseToBanniereRetractable(json);
				if(type.endsWith("dyn"))
					//banniere dynamique
					banniere = parseToBanniereDynamique(json);
				// fin du traitement
				listener.onFinishParsing(ParseThread.this, type);
				break;
			case ParseException.CODE_EXCEPTION_INTERNAL_ERROR:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_INTERNAL_ERROR);
				break;
			// Codes 101 and 105 have no constant of their own and are reported as internal errors,
			// like 100.
			case 101:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_INTERNAL_ERROR);
				break;
			case ParseException.CODE_EXCEPTION_MISSING_PARAMETER:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_MISSING_PARAMETER);

				break;
			case ParseException.CODE_EXCEPTION_INVALID_PARAMETER:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_INVALID_PARAMETER);
				break;
			case ParseException.CODE_EXCEPTION_NO_ADS_AVAILABLE:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_NO_ADS_AVAILABLE);
				break;
			case 105:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_INTERNAL_ERROR);
				break;
			case ParseException.CODE_EXCEPTION_WRONG_FORMAT_JSON:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_WRONG_FORMAT_JSON);
				break;
			// Any unknown code, such as 107 or -1, is reported as malformed JSON.
			default:

				parseException = WebException.getException(ParseException.CODE_EXCEPTION_WRONG_FORMAT_JSON);

			}

		} catch (JSONException jsonEx) {
			Log.e("NXM", "msg JSONException : " + jsonEx.getMessage());

			parseException = WebException.getException(ParseException.CODE_EXCEPTION_WRONG_FORMAT_JSON);
		} catch (Exception e) {
			// Also catches exceptions thrown by the listener's onFinishParsing, so in that case
			// the listener then gets onParseError as well.
			Log.e("NXM", "msg Exception : " + e.getMessage() + "class : " + e.getClass());
			parseException = WebException.getException(ParseException.CODE_EXCEPTION_INTERNAL_ERROR);

		} finally {

			
			// Runs on every path; on success parseException stays null, so only onFinishParsing is
			// sent.
			if (parseException != null) {
				listener.onParseError(parseException);
			}
		}
	}

	
	//On parse en une banniere dynamique
	private Banniere parseToBanniereDynamique(JSONObject json) throws JSONException{
		// Only code, type, alid, banner and action are required here, and getInt/getString throw
		// JSONException when one is missing, which run() reports as malformed JSON. Every other
		// key is copied only if present.
		BanniereDynamique banniereDYn = new BanniereDynamique();
		banniereDYn.setCode(json.getInt("code"));
		banniereDYn.setType(json.getString("type"));
		banniereDYn.setAlid(json.getInt("alid"));
		// Literal backslashes are stripped from link fields, so a value such as a\b becomes ab.
		banniereDYn.setBanner(json.getString("banner").replace("\\", ""));
		if (json.has("id_format"))
			banniereDYn.setIdFormat(json.getString("id_format"));
		banniereDYn.setAction(json.getString("action"));
		if (json.has("clic"))
			banniereDYn.setClic(json.getString("clic").replace("\\", ""));
		if (json.has("expire"))
			banniereDYn.setExpire(json.getString("expire"));
		if (json.has("bannerdyn"))
			banniereDYn.setBannerdyn(json.getString("bannerdyn").replace("\\", ""));
		if (json.has("lbanner"))
			banniereDYn.setLbanner(json.getString("lbanner").replace("\\", ""));
		if (json.has("text"))
			banniereDYn.setText(json.getString("text"));
		if (json.has("dynamic_html"))
			banniereDYn.setDynamic_html(json.getString("dynamic_html").replace("\\", ""));
		if (json.has("timer"))
			banniereDYn.setTimer(json.getString("timer"));
		if (json.has("timerdelay"))
			banniereDYn.setTimerdelay(json.getString("timerdelay"));
		if (json.has("lbannersize"))
			banniereDYn.setLbannersize(json.getString("lbannersize"));
		if (json.has("clicdyn"))
			banniereDYn.setClicdyn(json.getString("clicdyn").replace("\\", ""));
		if (json.has("auto_load"))
			banniereDYn.setAuto_load(json.getString("auto_load"));
		if (json.has("maintain_banner"))
			banniereDYn.setMnt(json.getBoolean("maintain_banner"));
		if (json.has("confirm_url"))
			banniereDYn.setConfirmUrl(json.getString("confirm_url"));
		
		if (json.has("bannerhd"))
			banniereDYn.setHdBanner(json.getString("bannerhd"));

		if (json.has("banner_landscape"))
			banniereDYn.setLandscapeBanner(json.getString("banner_landscape"));

		if (json.has("bannerhd_landscape"))
			banniereDYn.setHdLandscapeBanner(json.getString("bannerhd_landscape"));
		
		if (json.has("lbanner_landscape"))
			banniereDYn.setLandscapeBanner(json.getString("lbanner_landscape"));

		if (json.has("lbannerhd_landscape"))
			banniereDYn.setHdLandscapeBanner(json.getString("lbannerhd_landscape"));
		
		if (json.has("clicinapp"))
			banniereDYn.setClicInApp(json.getString("clicinapp"));
		return banniereDYn;
	}
	
	// parser pour la banniere extensible
	protected BanniereExtensible parseToBanniereExtensible(JSONObject json) throws JSONException {
		// Unlike the dynamic parser, lbanner, clic and expire are required here, and the large
		// image also has HD and landscape variants read only when present.
		BanniereExtensible banniereE = new BanniereExtensible();
		banniereE.setCode(json.getInt("code"));
		banniereE.setType(json.getString("type"));
		banniereE.setAlid(json.getInt("alid"));
		banniereE.setBanner(json.getString("banner").replace("\\", ""));
		banniereE.setLbanner(json.getString("lbanner").replace("\\", ""));
		banniereE.setAction(json.getString("action"));
		banniereE.setClic(json.getString("clic").replace("\\", ""));
		banniereE.setExpire(json.getString("expire"));
		if (json.has("confirm_url"))
			banniereE.setConfirmUrl(json.getString("confirm_url"));
		if (json.has("bannerhd"))
			banniereE.setHdBanner(json.getString("bannerhd"));
		if (json.has("lbannerhd"))
			banniereE.setlHdBanner(json.getString("lbannerhd"));
		
		if (json.has("banner_landscape"))
			banniereE.setLandscapeBanner(json.getString("banner_landscape"));

		if (json.has("bannerhd_landscape"))
			banniereE.setHdLandscapeBanner(json.getString("bannerhd_landscape"));
		if (json.has("lbanner_landscape"))
			banniereE.setlLandscapebanner(json.getString("lbanner_landscape"));

		if (json.has("lbannerhd_landscape"))
			banniereE.setlHdLandscpaeBanner(json.getString("lbannerhd_landscape"));
		
		if (json.has("clicinapp"))
			banniereE.setClicInApp(json.getString("clicinapp"));
		return banniereE;
	}

	// parser pour la banniere normal
	protected Banniere parseToBanniere(JSONObject json) throws JSONException {
		// Requires clic and expire besides the common keys; maintain_banner is the only optional
		// non-image field besides confirm_url and clicinapp.
		Banniere banniere = new Banniere();
		banniere.setCode(json.getInt("code"));
		banniere.setType(json.getString("type"));
		banniere.setAlid(json.getInt("alid"));
		banniere.setBanner(json.getString("banner").replace("\\", ""));
		banniere.setAction(json.getString("action"));
		banniere.setClic(json.getString("clic").replace("\\", ""));
		banniere.setExpire(json.getString("expire"));

		if (json.has("maintain_banner"))
			banniere.setMnt(json.getBoolean("maintain_banner"));

		if (json.has("confirm_url"))
			banniere.setConfirmUrl(json.getString("confirm_url"));

		if (json.has("bannerhd"))
			banniere.setHdBanner(json.getString("bannerhd"));

		if (json.has("banner_landscape"))
			banniere.setLandscapeBanner(json.getString("banner_landscape"));

		if (json.has("bannerhd_landscape"))
			banniere.setHdLandscapeBanner(json.getString("bannerhd_landscape"));
		
		if (json.has("clicinapp"))
			banniere.setClicInApp(json.getString("clicinapp"));

		return banniere;
	}

	// parser pour la banniere retractable
	protected BanniereRetractable parseToBanniereRetractable(JSONObject json) throws JSONException {
		// Requires a "text" key, stored as texte; no landscape images are read for this type.
		BanniereRetractable banniereR = new BanniereRetractable();
		banniereR.setCode(json.getInt("code"));
		banniereR.setType(json.getString("type"));
		banniereR.setAlid(json.getInt("alid"));
		banniereR.setBanner(json.getString("banner").replace("\\", ""));
		banniereR.setTexte(json.getString("text"));
		banniereR.setAction(json.getString("action"));
		banniereR.setClic(json.getString("clic").replace("\\", ""));
		banniereR.setExpire(json.getString("expire"));
		if (json.has("confirm_url"))
			banniereR.setConfirmUrl(json.getString("confirm_url"));
		if (json.has("bannerhd"))
			banniereR.setHdBanner(json.getString("bannerhd"));
		if (json.has("clicinapp"))
			banniereR.setClicInApp(json.getString("clicinapp"));

		return banniereR;
	}

	// ACCESEURS/MUTATEURS

	public String getaParser() {
		return aParser;
	}

	public void setaParser(String aParser) {
		this.aParser = aParser;
	}

	public ParseListener getListener() {
		return listener;
	}

	public void setListener(ParseListener listener) {
		this.listener = listener;
	}

	public void setBanniere(Banniere banniere) {
		this.banniere = banniere;
	}

	/**
	 * Read by the listener after onFinishParsing; null before that or for an unrecognised type.
	 */
	public Banniere getBanniere() {
		return banniere;
	}

	public void setParseException(ParseException parseException) {
		this.parseException = parseException;
	}

	public WebException getParseException() {
		return parseException;
	}

}
