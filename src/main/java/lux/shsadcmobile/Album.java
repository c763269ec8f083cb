/*
 * Holds a single name, set once in the constructor and read back through getName.
 */
package lux.shsadcmobile;

/**
 * One named entry of the About and map lists.
 */
public class Album {
    private String name;

    public Album(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
