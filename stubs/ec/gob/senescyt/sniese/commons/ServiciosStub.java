/*
 * Serves JSON over Jersey's built-in HTTP server from one singleton resource: lookups read the
 * catalogue by collection and id, title data gathers the six entities named by query parameters,
 * and uploads get sequential ids from 1 with a SHA-256 hash; an unknown id gives a 404 with an
 * error object.
 */
package ec.gob.senescyt.sniese.commons;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.*;
import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.multipart.FormDataParam;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.*;
import javax.ws.rs.core.*;

/** Stand-in of the remote academic-offer and file services: catalogue from stubs/catalogo.json, files in memory. */
@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class ServiciosStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String[][] COLECCIONES = {{"curso", "cursos"}, {"institucion", "instituciones"},
            {"tipoFormacion", "tiposFormacion"}, {"nivelFormacion", "nivelesFormacion"},
            {"modalidad", "modalidades"}, {"titulacion", "titulaciones"}};

    private final JsonNode catalogo;
    private final List<ObjectNode> archivos = new ArrayList<>();

    public ServiciosStub() throws IOException {
        catalogo = MAPPER.readTree(new File("stubs/catalogo.json"));
    }

    public static HttpServer iniciar(int puerto) throws IOException {
        DefaultResourceConfig config = new DefaultResourceConfig();
        config.getSingletons().add(new ServiciosStub());
        config.getFeatures().put(DefaultResourceConfig.FEATURE_DISABLE_WADL, true);
        HttpServer servidor = HttpServerFactory.create("http://127.0.0.1:" + puerto + "/", config);
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        iniciar(Integer.parseInt(args[0]));
    }

    @GET
    @Path("titulaciones/datosGenerales")
    public Response obtenerDatosTitulacion(@Context UriInfo uriInfo) {
        ObjectNode datos = MAPPER.createObjectNode();
        for (String[] coleccion : COLECCIONES) {
            JsonNode entidad = catalogo.path(coleccion[1]).get(uriInfo.getQueryParameters().getFirst(coleccion[0] + "Id"));
            if (entidad == null) {
                return noEncontrado();
            }
            datos.set(coleccion[0], entidad);
        }
        return Response.ok(datos).build();
    }

    @GET
    @Path("{coleccion}/{id}")
    public Response obtenerEntidad(@PathParam("coleccion") String coleccion, @PathParam("id") String id) {
        JsonNode entidad = catalogo.path(coleccion).get(id);
        return entidad == null ? noEncontrado() : Response.ok(entidad).build();
    }

    @POST
    @Path("archivos/subir{directorio: (/[^/]+)?}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public synchronized long subir(@PathParam("directorio") String directorio, @HeaderParam("usuario") String usuario,
            @FormDataParam("file") byte[] contenido, @FormDataParam("file") FormDataContentDisposition disposicion)
            throws Exception {
        String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(contenido)));
        archivos.add(MAPPER.createObjectNode().put("id", archivos.size() + 1).put("nombre", disposicion.getFileName())
                .put("directorio", directorio.isEmpty() ? null : directorio.substring(1))
                .put("hash", hash).put("usuario", usuario));
        return archivos.size();
    }

    @GET
    @Path("archivos")
    public synchronized Response obtenerArchivos(@QueryParam("id") List<Integer> ids, @QueryParam("hash") String hash) {
        ArrayNode elementos = MAPPER.createArrayNode();
        for (Integer id : ids) {
            if (id < 1 || id > archivos.size()) {
                return noEncontrado();
            }
            if (hash == null || hash.equals(archivos.get(id - 1).get("hash").asText())) {
                elementos.add(archivos.get(id - 1));
            }
        }
        return Response.ok(MAPPER.createObjectNode().set("elementos", elementos)).build();
    }

    private static Response noEncontrado() {
        return Response.status(404).entity(MAPPER.createObjectNode().put("error", "no encontrado")).build();
    }
}
