/* Stand-in for PrettyDialog (not served here): a click on the dialog's icon or one of its buttons. */
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
