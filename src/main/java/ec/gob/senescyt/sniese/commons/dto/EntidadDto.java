package ec.gob.senescyt.sniese.commons.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entity of the academic offer known by its id; the service's other fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntidadDto {

    private Integer id;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
}
