/*
 * Base for the service clients: each request resolves its path through the shared factory,
 * optionally adds query parameters, and passes through one private helper that asks for JSON and
 * reads the principal again on every call, so the header names whoever the provider returns at
 * that moment.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.multipart.FormDataMultiPart;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

/** Sends the principal's name in the "usuario" header; returns each response whatever its status. */
public abstract class AbstractCliente {

    private final ServicioFactory factory;
    private final PrincipalProvider principalProvider;

    public AbstractCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
        this.factory = factory;
        this.principalProvider = principalProvider;
    }

    protected ClientResponse get(String url, MultivaluedMap<String, String> parametros) {
        WebResource recurso = factory.obtenerRecurso(url);
        // A null map means no query string; the result is reassigned because queryParams returns a
        // new resource.
        if (parametros != null) {
            recurso = recurso.queryParams(parametros);
        }
        return construirPeticion(recurso).get(ClientResponse.class);
    }

    protected ClientResponse multipartPost(String url, FormDataMultiPart multiPart) {
        return construirPeticion(factory.obtenerRecurso(url)).type(MediaType.MULTIPART_FORM_DATA_TYPE)
                .post(ClientResponse.class, multiPart);
    }

    /**
     * getPrincipal() must not return null, or this throws NullPointerException before any request
     * is sent.
     */
    private WebResource.Builder construirPeticion(WebResource recurso) {
        return recurso.accept(MediaType.APPLICATION_JSON_TYPE)
                .header("usuario", principalProvider.getPrincipal().getName());
    }
}
