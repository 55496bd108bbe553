package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

/** Gives the resource for a path relative to the remote service's base URL. */
public class ServicioFactory {

    private final Client client = Client.create();
    private final String urlBase;

    public ServicioFactory(String urlBase) {
        this.urlBase = urlBase;
    }

    public WebResource obtenerRecurso(String url) {
        return client.resource(urlBase).path(url);
    }
}
