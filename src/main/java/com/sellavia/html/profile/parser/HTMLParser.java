/*
 * Extracts account data from HTML pages by cleaning the markup into a tag tree with HtmlCleaner
 * and querying it with XPath. The static device path collects the value attributes of DeviceName
 * and DeviceId inputs and the text of lblDeviceDate labels, then pairs them by position into
 * Device objects. The instance profile path reads one value attribute per field into a Profile and
 * uses an empty string for any field that is absent. Both paths set up the cleaner the same way:
 * special entities translated, reserved characters written as numeric references, comments
 * dropped.
 */
package com.sellavia.html.profile.parser;

import android.util.Log;

import com.sellavia.backendservices.model.Profile;
import com.sellavia.backendservices.model.response.Device;

import java.util.ArrayList;
import java.util.List;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.XPatherException;

public class HTMLParser {

    /**
     * Returns null when the page has an input with id Email and also when an XPath expression
     * fails. Otherwise it returns a list, which is empty when the page has no DeviceName inputs.
     */
    public static List<Device> getUserDevice(String htmlResult) {
        List<Device> devices = new ArrayList<>();
        try {
            HtmlCleaner htmlCleaner = new HtmlCleaner();
            CleanerProperties cleanerProperties = htmlCleaner.getProperties();
            cleanerProperties.setTranslateSpecialEntities(true);
            cleanerProperties.setTransResCharsToNCR(true);
            cleanerProperties.setOmitComments(true);
            htmlCleaner = new HtmlCleaner(cleanerProperties);
            TagNode rootNode = htmlCleaner.clean(htmlResult);

            // True only when no input with id Email is found, so the device branch runs only on
            // pages that lack that field.
            boolean needRegisterationFlag = !checkIfNeedRegisteration(rootNode, "//input[@id='Email']");
            if (needRegisterationFlag) {
                String deviceNameAttr = "//input[@id='DeviceName']";
                List<String> DeviceNameList = getUserAttributes(rootNode, deviceNameAttr);

                String deviceIDAttr = "//input[@id='DeviceId']";
                List<String> DeviceIDList = getUserAttributes(rootNode, deviceIDAttr);

                String deviceLblIDAttr = "//label[@id='lblDeviceDate']";
                List<String> DeviceLBLDateList = getLabelsText(rootNode, deviceLblIDAttr);

                // The three lists are matched by index, so the i-th name, id and date together
                // form one Device. The loop length comes from the name list.
                for (int i = 0; i < DeviceNameList.size(); i++) {
                    Device device = new Device(DeviceNameList.get(i), DeviceIDList.get(i), DeviceLBLDateList.get(i));
                    devices.add(device);
                }
                return devices;
            }else
                return null;

        } catch (XPatherException e) {
            return null;
        }
    }

    /**
     * Reports whether at least one node matches. The collected value attributes are used only to
     * count matches.
     */
    private static boolean checkIfNeedRegisteration(TagNode rootNode, String xpathExpression) throws XPatherException {
        Object[] inputObjs = rootNode.evaluateXPath(xpathExpression);
        List<String> attributValuesList = new ArrayList<>();

        for (Object inputObj : inputObjs) {
            TagNode tagNode = (TagNode) inputObj;
            String value = tagNode.getAttributeByName("value");
            attributValuesList.add(value);
        }
        return attributValuesList.size() > 0;
    }

    /**
     * Returns the value attribute of every match, in document order.
     */
    private static List<String> getUserAttributes(TagNode rootNode, String xpathExpression) throws XPatherException {
        Object[] inputObjs = rootNode.evaluateXPath(xpathExpression);
        List<String> attributValuesList = new ArrayList<>();

        for (Object inputObj : inputObjs) {
            TagNode tagNode = (TagNode) inputObj;
            String value = tagNode.getAttributeByName("value");
            attributValuesList.add(value);
        }
        return attributValuesList;
    }

    /**
     * Unlike the attribute readers, this takes each label's text content, so the dates come from
     * what the label displays.
     */
    private static List<String> getLabelsText(TagNode rootNode, String xpathExpression) throws XPatherException {
        Object[] inputObjs = rootNode.evaluateXPath(xpathExpression);
        List<String> attributValuesList = new ArrayList<>();

        for (Object inputObj : inputObjs) {
            TagNode tagNode = (TagNode) inputObj;
            String value = tagNode.getText().toString();
            attributValuesList.add(value);
        }
        return attributValuesList;
    }

    /**
     * Never returns null. On an XPath failure the error is logged, and the Profile is returned
     * with whatever fields were set before the failing expression.
     */
    public Profile getUserProfile(String htmlResult) {
        Profile userProfile = new Profile();
        try {
            HtmlCleaner htmlCleaner = new HtmlCleaner();
            CleanerProperties cleanerProperties = htmlCleaner.getProperties();
            cleanerProperties.setTranslateSpecialEntities(true);
            cleanerProperties.setTransResCharsToNCR(true);
            cleanerProperties.setOmitComments(true);
            htmlCleaner = new HtmlCleaner(cleanerProperties);
            TagNode rootNode = htmlCleaner.clean(htmlResult);

            String lastNameAttr = "//input[@id='LastName']";
            userProfile.setLastName(getUserAttribute(rootNode, lastNameAttr));

            String firstNameAttr = "//input[@id='FirstName']";
            userProfile.setFirstName(getUserAttribute(rootNode, firstNameAttr));

            String emailAttr = "//input[@id='Email']";
            userProfile.setEmail(getUserAttribute(rootNode, emailAttr));

            String phoneAttr = "//input[@id='Phone']";
            userProfile.setPhone(getUserAttribute(rootNode, phoneAttr));

            // Radio inputs share the name Gender, and only the checked one matches. Its value
            // becomes the gender, or an empty string when none is checked.
            String genderAttr = "//input[@name='Gender'][@checked='checked']";
            userProfile.setGender(getUserAttribute(rootNode, genderAttr));

            // For each of the three date-of-birth selects, the selected option's value attribute
            // is read, not its visible text.
            String dateOfBirthDayAttr = "//select[@name='DateOfBirthDay']/option[@selected='selected']";
            userProfile.setDateOfBirthDay(getUserAttribute(rootNode, dateOfBirthDayAttr));

            String dateOfBirthMonthAttr = "//select[@name='DateOfBirthMonth']/option[@selected='selected']";
            userProfile.setDateOfBirthMonth(getUserAttribute(rootNode, dateOfBirthMonthAttr));

            String dateOfBirthYearAttr = "//select[@name='DateOfBirthYear']/option[@selected='selected']";
            userProfile.setDateOfBirthYear(getUserAttribute(rootNode, dateOfBirthYearAttr));

            String RequestVerificationTokenAttr = "//input[@name='__RequestVerificationToken']";
            userProfile.setRequestVerificationToken(getUserAttribute(rootNode, RequestVerificationTokenAttr));

        } catch (XPatherException e) {
            e.printStackTrace();
            Log.e(HTMLParser.class.getCanonicalName(), e.getLocalizedMessage());
        }
        return userProfile;
    }

    /**
     * Uses only the first match. For example, two FirstName inputs yield the first one's value,
     * and no match yields an empty string rather than null.
     */
    private String getUserAttribute(TagNode rootNode, String xpathExpression) throws XPatherException {
        Object[] inputObjs = rootNode.evaluateXPath(xpathExpression);
        if (inputObjs.length > 0)
            return ((TagNode) inputObjs[0]).getAttributeByName("value");
        return "";
    }
}
