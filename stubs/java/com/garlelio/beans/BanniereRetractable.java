/*
 * Stand-in for the ad SDK's retractable banner bean (outside code): a banner with a text that
 * shows beside it.
 */
package com.garlelio.beans;

public class BanniereRetractable extends Banniere {

    private String texte;

    public String getTexte() {
        return texte;
    }

    public void setTexte(String texte) {
        this.texte = texte;
    }
}
