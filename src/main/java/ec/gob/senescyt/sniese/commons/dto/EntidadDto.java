package ec.gob.senescyt.sniese.commons.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An academic-offer entity known by its id. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntidadDto {

    private Integer id;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
}
