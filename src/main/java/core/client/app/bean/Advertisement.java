package core.client.app.bean;

/** An ad: its title, picture address and link. */
public class Advertisement {
    public String title;
    /**
     * Relative; AdvertisingHandler prefixes the server address.
     */
    public String imageUrl;
    public String link;
}
