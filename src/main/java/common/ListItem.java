package common;

/**
 * One row of common.ListAdapter: an icon, a subject and a button image.
 */
public class ListItem {
    private int icon;
    private String subject;
    private int button;

    public ListItem(int icon, String subject, int button) {
        this.icon = icon;
        this.subject = subject;
        this.button = button;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubject() {
        return subject;
    }
}
