/*
 * Fetches academic-offer records (courses, degrees, training levels and types, and modalities)
 * from a remote service as raw JSON. It also has one typed lookup of combined degree data. Each
 * by-id lookup goes through obtenerEntidadConId, which appends the id to a relative path and
 * passes it to the inherited get. The course and level paths come from the subclass constructor,
 * and the other paths are fixed here.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import ec.gob.senescyt.sniese.commons.dto.DatosTitulacionDto;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.ws.rs.core.MultivaluedMap;

public abstract class AbstactOfertaAcademicaCliente extends AbstractCliente {

    private static final String URL_PARA_OBTENER_TITULACIONES = "titulaciones/";
    private static final String URL_PARA_OBTENER_TIPOS_FORMACION = "tiposFormacion/";
    private static final String URL_PARA_OBTENER_MODALIDADES = "modalidades/";
    public static final String URL_PARA_DATOS_TITULACION = "titulaciones/datosGenerales";

    /**
     * The subclass supplies this path. The id is appended to it with no separator added, so the
     * value must already end with whatever delimiter the service expects.
     */
    private String urlConsultaCursos;
    private String urlConsultaNiveles;

    public AbstactOfertaAcademicaCliente(ServicioFactory factory, PrincipalProvider principalProvider, String urlConsultaCursos, String urlConsultaNiveles) {
        super(factory, principalProvider);
        this.urlConsultaCursos = urlConsultaCursos;
        this.urlConsultaNiveles = urlConsultaNiveles;
    }

    public JsonNode obtenerCursoConId(Integer id) {
        return obtenerEntidadConId(urlConsultaCursos, id);
    }

    public JsonNode obtenerTitulacionConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_TITULACIONES, id);
    }

    public JsonNode obtenerNivelFormacionConId(Integer id) {
        return obtenerEntidadConId(urlConsultaNiveles, id);
    }

    public JsonNode obtenerTipoFormacionConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_TIPOS_FORMACION, id);
    }

    /**
     * Sends the six ids from the given DTO as query parameters and reads the reply body back as a
     * new DatosTitulacionDto. The argument is used only as a source of ids.
     */
    public DatosTitulacionDto obtenerDatosTitulacion(DatosTitulacionDto datosTitulacionDto) {
        MultivaluedMap<String, String> parametros = obtenerParametrosParaEntidad(datosTitulacionDto);
        return get(URL_PARA_DATOS_TITULACION, parametros).getEntity(DatosTitulacionDto.class);
    }

    public JsonNode obtenerModalidadConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_MODALIDADES, id);
    }

    /**
     * Each nested object and its id must be non-null. Otherwise the chained getId().toString()
     * throws a NullPointerException before any request is sent.
     */
    private MultivaluedMap<String, String> obtenerParametrosParaEntidad(DatosTitulacionDto datosTitulacionDto) {
        MultivaluedMap<String, String> parametros = new MultivaluedMapImpl();
        parametros.add("cursoId", datosTitulacionDto.getCurso().getId().toString());
        parametros.add("institucionId", datosTitulacionDto.getInstitucion().getId().toString());
        parametros.add("tipoFormacionId", datosTitulacionDto.getTipoFormacion().getId().toString());
        parametros.add("nivelFormacionId", datosTitulacionDto.getNivelFormacion().getId().toString());
        parametros.add("modalidadId", datosTitulacionDto.getModalidad().getId().toString());
        parametros.add("titulacionId", datosTitulacionDto.getTitulacion().getId().toString());
        return parametros;
    }

    /**
     * The path is built by plain string concatenation: "titulaciones/" and 7 give
     * "titulaciones/7". A null id gives the suffix "null".
     */
    protected JsonNode obtenerEntidadConId(String url, Integer id) {
        return get(url + id, null).getEntity(JsonNode.class);
    }
}
