package et.gov.fmoh.nhddapp.nhddapp.model;

/**
 * A collection's or source's latest version, as the concept server's "latest/" endpoint sends it.
 */
public class ConceptVersion {
    private String id;
    private String created_on;
    private String updated_on;

    public String getId() {
        return id;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getUpdated_on() {
        return updated_on;
    }
}
