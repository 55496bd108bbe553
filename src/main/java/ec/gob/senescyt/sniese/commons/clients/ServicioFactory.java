package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

/** Gives the resource for a path relative to the remote service's base URL. */
public class ServicioFactory {

    private final WebResource recursoBase;

    public ServicioFactory(String urlBase) {
        this.recursoBase = Client.create().resource(urlBase);
    }

    public WebResource obtenerRecurso(String url) {
        return recursoBase.path(url);
    }
}
