/*
 * Reads file metadata from a remote file service and uploads files to it, using the helpers
 * inherited from AbstractCliente. Both lookups build a repeated id query parameter, optionally add
 * a hash, fetch the archivos endpoint and return its elementos field. Both uploads wrap the stream
 * as a multipart part named file and read the reply body as a Long.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.sun.jersey.multipart.FormDataMultiPart;
import com.sun.jersey.multipart.file.StreamDataBodyPart;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import java.io.InputStream;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

public class ArchivosCliente extends AbstractCliente {

    private static final String URL_PARA_OBTENER_ARCHIVOS = "archivos";

    private static final String URL_PARA_SUBIR_ARCHIVOS = "archivos/subir";

    public ArchivosCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
        super(factory, principalProvider);
    }

    /**
     * Returns only the elementos member of the reply. Jackson's JsonNode.get returns null when the
     * reply has no such member.
     */
    public JsonNode obtenerArchivosConId(List<Integer> ids) {
        MultivaluedMap<String, String> parametros = construirParametrosConIds(ids);
        JsonNode node = obtenerArchivosConParametros(parametros);
        return node.get("elementos");
    }

    /**
     * Each id becomes its own id entry, so [3, 5] gives id=3&id=5. An empty list adds no entries,
     * and a null element becomes the text null.
     */
    private MultivaluedMap<String, String> construirParametrosConIds(List<Integer> ids) {
        MultivaluedMap<String, String> parametros = new MultivaluedMapImpl();
        for (Integer id : ids) {
            parametros.add("id", String.valueOf(id));
        }
        return parametros;
    }

    private JsonNode obtenerArchivosConParametros(MultivaluedMap<String, String> parametros) {
        return get(URL_PARA_OBTENER_ARCHIVOS, parametros).getEntity(JsonNode.class);
    }

    /**
     * The hash goes into the same query map as one more parameter, after all the id entries.
     */
    public JsonNode obtenerArchivosConId(List<Integer> ids, String hash) {
        MultivaluedMap<String, String> parametros = construirParametrosConIds(ids);
        parametros.add("hash", hash);
        JsonNode node = obtenerArchivosConParametros(parametros);
        return node.get("elementos");
    }

    public Long subirArchivo(InputStream inputStream, String nombreDeArchivo){
        FormDataMultiPart multiPart = new FormDataMultiPart();
        multiPart.bodyPart(new StreamDataBodyPart("file", inputStream, nombreDeArchivo));
        ClientResponse response = multipartPost(URL_PARA_SUBIR_ARCHIVOS, multiPart);
        return response.getEntity(Long.class);
    }

    /**
     * The directory is placed after a slash, so actas gives archivos/subir/actas.
     */
    public Long subirArchivo(String directorio, InputStream inputStream, String nombreDeArchivo){
        FormDataMultiPart multiPart = new FormDataMultiPart();
        multiPart.bodyPart(new StreamDataBodyPart("file", inputStream, nombreDeArchivo));
        String urlServicioArchivos = String.format("%s/%s", URL_PARA_SUBIR_ARCHIVOS, directorio);
        ClientResponse response = multipartPost(urlServicioArchivos, multiPart);
        return response.getEntity(Long.class);
    }
}
