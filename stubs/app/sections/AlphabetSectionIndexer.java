// Stand-in for lb.library's alphabet section indexer (not served): sections from the rows' titles, in row order.
package app.sections;

import java.util.ArrayList;

public class AlphabetSectionIndexer {
    public static class Section {
        public final String title;
        public final int position;

        Section(String title, int position) {
            this.title = title;
            this.position = position;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    public final Section[] sections;
    private final int[] sectionOfRow;

    /** rowTitles: each row's section title, rows sorted; otherLast: titles that aren't letters go under "#". */
    public AlphabetSectionIndexer(String[] rowTitles, boolean otherLast) {
        ArrayList<Section> list = new ArrayList<>();
        sectionOfRow = new int[rowTitles.length];
        for (int i = 0; i < rowTitles.length; i++) {
            String title = rowTitles[i];
            if (otherLast && (title.isEmpty() || !Character.isLetter(title.charAt(0)))) title = "#";
            if (list.isEmpty() || !list.get(list.size() - 1).title.equals(title)) list.add(new Section(title, i));
            sectionOfRow[i] = list.size() - 1;
        }
        sections = list.toArray(new Section[0]);
    }

    public int getPositionForSection(int section) {
        return sections.length == 0 ? 0 : sections[Math.max(0, Math.min(section, sections.length - 1))].position;
    }

    public int getSectionForPosition(int position) {
        return sectionOfRow.length == 0 ? 0 : sectionOfRow[Math.max(0, Math.min(position, sectionOfRow.length - 1))];
    }
}
