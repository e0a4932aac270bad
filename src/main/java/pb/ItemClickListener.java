package pb;

/** A screen that the image list reports to. */
public interface ItemClickListener {
}
