// Stand-in for the sidebar library's image section (not served); the sidebar here shows letters only.
package sections;

public class ImageSection {
}
