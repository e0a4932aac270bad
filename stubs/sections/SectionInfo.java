// Stand-in for the sidebar library's letter section (not served): its index among the sidebar's sections.
package sections;

public class SectionInfo {
    public final int index;
    public final String letter;

    public SectionInfo(int index, String letter) {
        this.index = index;
        this.letter = letter;
    }
}
