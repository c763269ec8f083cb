/*
 * Data holder carrying only a Section string, set by its constructor.
 */
package lux.shsadcmobile;

public class Tdeskalbum2 {
    public String Section;

    public Tdeskalbum2(String Section) {
        this.Section = Section;
    }
}
