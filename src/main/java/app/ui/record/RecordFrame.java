/*
 * Builds a registration window from a RegistrationModel. It holds a header with a status line and
 * an info button, a form with device ID, mail and code fields, a register button, a table of
 * registered devices with a remove button beneath it, and a menu bar. The model supplies the
 * title, every label and the table model, while menu labels come from the locator's text handler.
 * Callers register listeners, move text in and out through the getters and setters, and switch
 * editing with setFieldsEditable and setCancelEnabled.
 */
package app.ui.record;

import app.convert.AudioFileManager;
import app.device2.RegistrationModel;
import app.support.ItunesLocator;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public final class RecordFrame extends JFrame {

    private JPanel mMainPanel = new JPanel();
    private JPanel mHeaderPanel = new JPanel();
    private JPanel mInfoPanel = new JPanel();
    private JPanel mSavePanel = new JPanel();
    private JPanel mTablePanel = new JPanel();
    private JPanel mActionPanel = new JPanel();

    private JLabel mStatusLabel;
    private JLabel mDeviceIdLabel;
    private JLabel mTableLabel;
    private JLabel mMailLabel;
    private JLabel mCodeLabel;

    private JTextField mDeviceIdField;
    private JTextField mMailField;
    private JTextField mCodeField;

    private JButton mInfoButton;
    private JButton mRegisterButton;
    private JButton mRemoveButton;

    private JTable mTable;
    private JScrollPane mTableScroll;

    private JMenuBar mMenuBar;
    private JMenuItem mCloseItem;
    private JMenuItem mVersionItem;
    private JMenu mDataMenu;
    private JMenu mInfoMenu;

    private ItunesLocator mLocator = ItunesLocator.getInstance();

    /**
     * Source of the strings and of the table model; read only in the constructor.
     */
    private RegistrationModel mStrings;

    public RecordFrame(RegistrationModel pStrings) {
        mStrings = pStrings;
        setTitle(mStrings.getTitle());
        // Closing by the title bar does nothing by default; handling must come from a listener.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setIconImage(new ImageIcon(this.getClass().getResource("/gfx/iSyncer.png")).getImage());
        // The icon path is derived from the design through getInfoIconPath. It must name an
        // existing classpath resource, for the same reason as the frame icon.
        mInfoButton = new JButton(new ImageIcon(getClass().getResource(AudioFileManager.getInfoIconPath(ItunesLocator.getLicenseLevel()))));
        mRegisterButton = new JButton(mStrings.getRegisterButtonText());
        mRemoveButton = new JButton(mStrings.getRemoveButtonText());
        // Starts empty and shows nothing until setStatusText is called.
        mStatusLabel = new JLabel("");
        mDeviceIdLabel = new JLabel(mStrings.getDeviceIdLabel());
        mTableLabel = new JLabel(mStrings.getRegisteredDevicesLabel());
        mMailLabel = new JLabel(mStrings.getMailAddressLabel());
        mCodeLabel = new JLabel(mStrings.getCodeLabel());
        Font lFont = mStatusLabel.getFont();
        // Bold variant with the default label font's family and size.
        Font lSmall = new Font(lFont.getFontName(), Font.BOLD, lFont.getSize());
        mStatusLabel.setFont(lSmall);
        mInfoButton.setBorderPainted(false);
        mInfoButton.setContentAreaFilled(false);
        mInfoButton.setFocusPainted(false);
        mInfoButton.setOpaque(false);
        mInfoButton.setToolTipText(mStrings.getAdditionalInformation());
        mInfoButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        mDeviceIdField = new JTextField();
        mMailField = new JTextField();
        mCodeField = new JTextField();
        // The device ID field stays read-only for the frame's whole life; setFieldsEditable
        // switches only mail and code.
        mDeviceIdField.setEditable(false);

        /*** Build up the menu ***/
        mMenuBar = new JMenuBar();
        mDataMenu = new JMenu(mLocator.handler.getText("base_data"));
        mInfoMenu = new JMenu(mLocator.handler.getText("base_info"));
        mCloseItem = new JMenuItem(mLocator.handler.getText("base_close"));
        mVersionItem = new JMenuItem(mLocator.handler.getText("base_version"));

        // RowTable keeps the table at least as wide as its parent while still allowing horizontal
        // scrolling when the columns are wider.
        mTable = new RowTable(this, mStrings.getTableModel());
        // Single selection means getSelectedRows returns either an empty array or one index.
        mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mTable.getTableHeader().setReorderingAllowed(false);
        mTableScroll = new JScrollPane(mTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mTableScroll.setBorder(BorderFactory.createLoweredBevelBorder());

        mMenuBar.add(mDataMenu);
        mMenuBar.add(mInfoMenu);
        mDataMenu.add(mCloseItem);
        mInfoMenu.add(mVersionItem);
        mCloseItem.setMnemonic('E');
        mVersionItem.setMnemonic('V');
        setJMenuBar(mMenuBar);

        // Outer grid: one column inside 10px margins, with content rows 2, 4, 6, 8 and 10 for the
        // header, form, register button, table and remove button. Only row 8 grows, so extra
        // height goes to the table.
        FormLayout lMainLayout = new FormLayout(
                "10px,fill:pref:grow,10px",
                "10px,pref,10px,pref,10px,pref,10px,fill:pref:grow,10px,pref,10px");
        PanelBuilder lMainBuilder = new PanelBuilder(lMainLayout);
        // Status label in column 2 at its natural width, then a 20px gap column and the 20px info
        // button column.
        FormLayout lHeaderLayout = new FormLayout("10px,pref,20px,20px", "pref,5px");
        PanelBuilder lHeaderBuilder = new PanelBuilder(lHeaderLayout);
        CellConstraints lHeaderCc = new CellConstraints();
        lHeaderBuilder.add(mStatusLabel, lHeaderCc.xy(2, 1));
        lHeaderBuilder.add(mInfoButton, lHeaderCc.xy(4, 1));
        mHeaderPanel = lHeaderBuilder.getPanel();
        // Labels sit in a fixed 115dlu column and fields in the growing column 3, on rows 1, 3 and
        // 5.
        FormLayout lInfoLayout = new FormLayout(
                "115dlu,10px,fill:0:grow,10px,pref",
                "pref,5px,pref,5px,pref,5px");
        PanelBuilder lInfoBuilder = new PanelBuilder(lInfoLayout);
        CellConstraints lInfoCc = new CellConstraints();
        lInfoBuilder.add(mDeviceIdLabel, lInfoCc.xy(1, 1));
        lInfoBuilder.add(mDeviceIdField, lInfoCc.xy(3, 1));
        lInfoBuilder.add(mMailLabel, lInfoCc.xy(1, 3));
        lInfoBuilder.add(mMailField, lInfoCc.xy(3, 3));
        lInfoBuilder.add(mCodeLabel, lInfoCc.xy(1, 5));
        lInfoBuilder.add(mCodeField, lInfoCc.xy(3, 5));
        mInfoPanel = lInfoBuilder.getPanel();
        // The register button fills the 110dlu first column, so its width matches the remove
        // button laid out the same way below.
        FormLayout lSaveLayout = new FormLayout("110dlu,pref,10px", "pref,");
        PanelBuilder lSaveBuilder = new PanelBuilder(lSaveLayout);
        CellConstraints lSaveCc = new CellConstraints();
        lSaveBuilder.add(mRegisterButton, lSaveCc.xy(1, 1));
        mSavePanel = lSaveBuilder.getPanel();
        FormLayout lTableLayout = new FormLayout(
                "fill:0:grow",
                "pref,2px,fill:0:grow");
        PanelBuilder lTableBuilder = new PanelBuilder(lTableLayout);
        CellConstraints lTableCc = new CellConstraints();
        lTableBuilder.add(mTableLabel, lTableCc.xy(1, 1));
        lTableBuilder.add(mTableScroll, lTableCc.xy(1, 3));
        mTablePanel = lTableBuilder.getPanel();
        FormLayout lActionLayout = new FormLayout("110dlu,pref,10px", "pref,");
        PanelBuilder lActionBuilder = new PanelBuilder(lActionLayout);
        CellConstraints lActionCc = new CellConstraints();
        lActionBuilder.add(mRemoveButton, lActionCc.xy(1, 1));
        mActionPanel = lActionBuilder.getPanel();
        CellConstraints lMainCc = new CellConstraints();
        lMainBuilder.add(mHeaderPanel, lMainCc.xy(2, 2));
        lMainBuilder.add(mInfoPanel, lMainCc.xy(2, 4));
        lMainBuilder.add(mSavePanel, lMainCc.xy(2, 6));
        lMainBuilder.add(mTablePanel, lMainCc.xy(2, 8));
        lMainBuilder.add(mActionPanel, lMainCc.xy(2, 10));
        mMainPanel = lMainBuilder.getPanel();
        setContentPane(mMainPanel);
        pack();
        // A fixed 580 by 410 replaces the packed size before centering.
        setSize(580, 410);
        setLocationRelativeTo(null);
    }

    public final void addCloseListener(ActionListener pListener) {
        this.mCloseItem.addActionListener(pListener);
    }

    public final void addVersionListener(ActionListener pListener) {
        this.mVersionItem.addActionListener(pListener);
    }

    /**
     * The apply action is wired to the register button.
     */
    public final void addApplyListener(ActionListener pListener) {
        this.mRegisterButton.addActionListener(pListener);
    }

    public final void addInfoListener(ActionListener pListener) {
        this.mInfoButton.addActionListener(pListener);
    }

    /**
     * The cancel action is wired to the remove button, whose enabled state setCancelEnabled
     * controls.
     */
    public final void addCancelListener(ActionListener pListener) {
        this.mRemoveButton.addActionListener(pListener);
    }

    /**
     * Listeners go on the table itself, so clicks in the empty viewport area below the last row
     * are not reported.
     */
    public final void addTableMouseListener(MouseListener pListener) {
        this.mTable.addMouseListener(pListener);
    }

    /**
     * Indices come in the table's view order, as JTable returns them.
     */
    public final int[] getSelectedRows() {
        return this.mTable.getSelectedRows();
    }

    /**
     * The first field is the read-only device ID field, so only code fills it.
     */
    public final void setFirstField(String pText) {
        this.mDeviceIdField.setText(pText);
    }

    /**
     * The second field is the mail field.
     */
    public final String getSecondField() {
        return this.mMailField.getText();
    }

    public final void setSecondField(String pText) {
        this.mMailField.setText(pText);
    }

    /**
     * The third field is the code field.
     */
    public final String getThirdField() {
        return this.mCodeField.getText();
    }

    public final void setThirdField(String pText) {
        this.mCodeField.setText(pText);
    }

    public final void setStatusText(String pText) {
        this.mStatusLabel.setText(pText);
    }

    /**
     * Toggles mail and code editing together with the register button, so input and submit are
     * switched on or off as a group.
     */
    public final void setFieldsEditable(boolean pFlag) {
        this.mMailField.setEditable(pFlag);
        this.mCodeField.setEditable(pFlag);
        this.mRegisterButton.setEnabled(pFlag);
    }

    public final void setCancelEnabled(boolean pFlag) {
        this.mRemoveButton.setEnabled(pFlag);
    }
}
