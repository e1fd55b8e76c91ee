/*
 * Holds one region entry of the regional-election list as a mutable bean: a name given at
 * construction plus an encoded name and a link value set later.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.regionali;

import java.math.BigDecimal;

// regione dell'elenco delle regionali, con il link al dettaglio
public class RegioniRegionaliBean {

    /**
     * Sets only nome; encodedNome and renderizza_link_dettaglio remain null until their setters
     * run.
     */
    public RegioniRegionaliBean(String nome) {
	this.nome = nome;
    }

    private String nome;
    private String encodedNome;
    private BigDecimal renderizza_link_dettaglio;

    public String getNome() {
	return nome;
    }

    public void setNome(String nome) {
	this.nome = nome;
    }

    public String getEncodedNome() {
	return encodedNome;
    }

    public void setEncodedNome(String encodedNome) {
	this.encodedNome = encodedNome;
    }

    public BigDecimal getRenderizza_link_dettaglio() {
	return renderizza_link_dettaglio;
    }

    public void setRenderizza_link_dettaglio(BigDecimal renderizza_link_dettaglio) {
	this.renderizza_link_dettaglio = renderizza_link_dettaglio;
    }
}
