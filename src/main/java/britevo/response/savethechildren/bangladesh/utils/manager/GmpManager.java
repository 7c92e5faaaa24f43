/*
 * Sorts a child's height, weight or mid-upper arm circumference (MUAC) into bands from per-age
 * tables, then turns the band into a display color, a localized label or a small integer code. The
 * three index methods take sex and age in months, parse the "lower-upper" strings of the matching
 * table row and return the band number, or -1 when no band holds the value. The inner scibd class
 * calls those index methods and maps each band to an entry of the color or label arrays, catching
 * any exception and returning a default instead. The tables are instance fields, while the label
 * arrays are looked up through MainApp.getDt() when a GmpManager is constructed.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.graphics.Color;

import base.library.droidTool.DroidTool;
import base.library.droidTool.activities.MainApp;

import britevo.response.savethechildren.bangladesh.R;

/**
 * Every table and label array is an instance field, so each new GmpManager builds its own copies
 * and resolves its own label strings.
 */
public class GmpManager {
    DroidTool dt;
    /**
     * scibd is an inner class, so this instance is bound to this manager and its methods read this
     * manager's tables and index methods.
     */
    public scibd scibd = new scibd();
    /**
     * Rows are indexed by age in months, 0 through 60 (61 rows), and each holds seven
     * "lower-upper" bands in whole numbers, read with Integer.parseInt. Every row's first band
     * starts at 40, and in most rows a band's upper bound equals the next band's lower bound. This
     * table is read only when sex == 1. Example: age 0, height 48.5 falls in "48-50", band 3.
     */
    String[][] gmpHeightBoy = {{"40-45","45-47","47-48","48-50","50-52","52-54","54-55"},
            {"40-49","49-51","51-53","53-55","55-57","57-59","59-60"},
            {"40-52","52-54","54-56","56-58","58-60","60-62","62-64"},
            {"40-55","55-57","57-59","59-61","61-63","63-65","65-67"},
            {"40-57","57-59","59-61","61-63","63-66","66-68","68-70"},
            {"40-59","59-61","61-63","63-66","66-68","68-70","70-71"},
            {"40-61","61-63","63-65","65-67","67-69","69-72","72-74"},
            {"40-62","62-64","64-67","67-69","69-71","71-73","73-75"},
            {"40-64","64-66","66-68","68-70","70-72","72-75","75-77"},
            {"40-65","65-67","67-69","69-72","72-74","74-76","76-78"},
            {"40-66","66-68","68-71","71-73","73-75","75-78","78-80"},
            {"40-67","67-69","69-72","72-74","74-76","76-79","79-81"},
            {"40-68","68-71","71-73","73-75","75-78","78-80","80-82"},
            {"40-69","69-72","72-74","74-77","77-79","79-82","82-84"},
            {"40-70","70-73","73-75","75-78","78-80","80-83","83-85"},
            {"40-71","71-74","74-76","76-79","79-81","81-84","84-86"},
            {"40-72","72-75","75-77","77-80","80-82","82-85","85-88"},
            {"40-73","73-76","76-78","78-81","81-83","83-86","86-89"},
            {"40-74","74-77","77-79","79-82","82-85","85-88","88-90"},
            {"40-75","75-77","77-80","80-83","83-86","86-88","88-91"},
            {"40-75","75-78","78-81","81-84","84-87","87-89","89-92"},
            {"40-76","76-79","79-82","82-85","85-88","88-91","91-93"},
            {"40-77","77-80","80-83","83-86","86-89","89-92","92-94"},
            {"40-78","78-81","81-84","84-87","87-89","89-93","93-95"},
            {"40-79","79-81","81-84","84-87","87-90","90-94","94-97"},
            {"40-78","78-81","81-84","84-88","88-91","91-94","94-97"},
            {"40-79","79-82","82-85","85-88","88-92","92-95","95-98"},
            {"40-79","79-83","83-86","86-89","89-92","92-96","96-99"},
            {"40-80","80-83","83-87","87-90","90-93","93-97","97-100"},
            {"40-81","81-84","84-87","87-91","91-94","94-98","98-101"},
            {"40-81","81-85","85-88","88-91","91-95","95-99","99-102"},
            {"40-82","82-85","85-89","89-92","92-96","96-99","99-103"},
            {"40-82","82-86","86-89","89-93","93-96","96-100","100-103"},
            {"40-83","83-86","86-90","90-94","94-97","97-101","101-104"},
            {"40-83","83-87","87-91","91-94","94-98","98-102","102-105"},
            {"40-84","84-88","88-91","91-95","95-99","99-103","103-106"},
            {"40-85","85-88","88-92","92-96","96-99","99-104","104-107"},
            {"40-85","85-89","89-93","93-96","96-100","100-104","104-108"},
            {"40-86","86-89","89-93","93-97","97-101","101-105","105-108"},
            {"40-86","86-90","90-94","94-97","97-101","101-106","106-109"},
            {"40-87","87-90","90-94","94-98","98-102","102-107","107-110"},
            {"40-87","87-91","91-95","95-99","99-103","103-107","107-111"},
            {"40-88","88-91","91-95","95-99","99-103","103-108","108-111"},
            {"40-88","88-92","92-96","96-100","100-104","104-109","109-112"},
            {"40-88","88-93","93-97","97-101","101-105","105-109","109-113"},
            {"40-89","89-93","93-97","97-101","101-105","105-109","109-113"},
            {"40-89","89-94","94-98","98-102","102-106","106-110","110-114"},
            {"40-90","90-94","94-98","98-102","102-106","106-111","111-115"},
            {"40-90","90-94","94-99","99-103","103-107","107-112","112-115"},
            {"40-91","91-95","95-99","99-103","103-108","108-113","113-116"},
            {"40-91","91-96","96-100","100-104","104-108","108-113","113-117"},
            {"40-92","92-96","96-100","100-105","105-109","109-114","114-117"},
            {"40-92","92-97","97-101","101-105","105-109","109-114","114-118"},
            {"40-93","93-97","97-101","101-106","106-110","110-115","115-118"},
            {"40-93","93-97","97-102","102-106","106-111","111-116","116-119"},
            {"40-93","93-98","98-102","102-107","107-111","111-116","116-120"},
            {"40-94","94-98","98-103","103-107","107-112","112-117","117-121"},
            {"40-94","94-99","99-103","103-108","108-112","112-118","118-121"},
            {"40-95","95-99","99-104","104-108","108-113","113-118","118-122"},
            {"40-95","95-100","100-104","104-109","109-114","114-119","119-123"},
            {"40-96","96-100","100-105","105-110","110-114","114-119","119-124"},

    };
    /**
     * Same layout as the height table (61 age rows, seven bands, read when sex == 1), but the
     * bounds are decimals read with Double.parseDouble. The first band's lower bound rises with
     * age, from 1 at month 0 to 9.0 at month 60, so lighter weights at a given age match no band.
     */
    String[][] gmpWeightBoy = {{"1-2.1","2.1-2.5","2.5-2.9","2.9-3.3","3.3-3.9","3.9-4.4","4.4-5.0"},
            {"1.7-2.9","2.9-3.4","3.4-3.9","3.9-4.5","4.5-5.1","5.1-5.8","5.8-6.6"},
            {"2.2-3.8","3.8-4.3","4.3-4.9","4.9-5.6","5.6-6.3","6.3-7.1","7.1-8.0"},
            {"2.6-4.4","4.4-5.0","5.0-5.6","5.6-6.4","6.4-7.2","7.2-8.0","8.0-9.0"},
            {"3.0-4.9","4.9-5.6","5.6-6.2","6.2-7.0","7.0-7.8","7.8-8.7","8.7-9.7"},
            {"3.3-5.3","5.3-6.0","6.0-6.7","6.7-7.5","7.5-8.4","8.4-9.3","9.3-10.5"},
            {"3.6-5.7","5.7-6.4","6.4-7.1","7.1-7.9","7.9-8.8","8.8-9.8","9.8-10.9"},
            {"3.9-5.9","5.9-6.7","6.7-7.4","7.4-8.3","8.3-9.2","9.2-10.3","10.3-11.4"},
            {"4.1-6.2","6.2-6.9","6.9-7.7","7.7-8.6","8.6-9.6","9.6-10.7","10.7-11.9"},
            {"4.3-6.4","6.4-7.1","7.1-7.9","7.9-8.9","8.9-9.9","9.9-11.0","11.0-12.3"},
            {"4.5-6.6","6.6-7.4","7.4-8.2","8.2-9.2","9.2-10.2","10.2-11.4","11.4-12.7"},
            {"4.7-6.8","6.8-7.6","7.6-8.4","8.4-9.4","9.4-10.5","10.5-11.7","11.7-13.0"},
            {"4.9-6.9","6.9-7.7","7.7-8.6","8.6-9.6","9.6-10.8","10.8-12.0","12.0-13.3"},
            {"5.0-7.1","7.1-7.9","7.9-8.8","8.8-9.9","9.9-11.0","11.0-12.3","12.3-13.7"},
            {"5.1-7.2","7.2-8.1","8.1-9.0","9.0-10.1","10.1-11.3","11.3-12.6","12.6-14.0"},
            {"5.3-7.4","7.4-8.3","8.3-9.2","9.2-10.3","10.3-11.5","11.5-12.8","12.8-14.3"},
            {"5.4-7.5","7.5-8.4","8.4-9.4","9.4-10.5","10.5-11.7","11.7-13.1","13.1-14.6"},
            {"5.5-7.7","7.7-8.6","8.6-9.6","9.6-10.7","10.7-12.0","12.0-13.4","13.4-14.9"},
            {"5.6-7.8","7.8-8.8","8.8-9.8","9.8-10.9","10.9-12.2","12.2-13.7","13.7-15.3"},
            {"5.7-8.0","8.0-8.9","8.9-10.0","10.0-11.1","11.1-12.5","12.5-13.9","13.9-15.6"},
            {"5.8-8.1","8.1-9.1","9.1-10.1","10.1-11.3","11.3-12.7","12.7-14.2","14.2-15.9"},
            {"5.9-8.2","8.2-9.2","9.2-10.3","10.3-11.5","11.5-12.9","12.9-14.4","14.4-16.2"},
            {"6.0-8.4","8.4-9.4","9.4-10.5","10.5-11.8","11.8-13.2","13.2-14.7","14.7-16.5"},
            {"6.0-8.5","8.5-9.5","9.5-10.7","10.7-12.0","12.0-13.4","13.4-15.0","15.0-16.8"},
            {"6.0-8.6","8.6-9.7","9.7-10.8","10.8-12.2","12.2-13.6","13.6-15.3","15.3-17.1"},
            {"6.1-8.8","8.8-9.8","9.8-11.0","11.0-12.4","12.4-13.9","13.9-15.5","15.5-17.5"},
            {"6.2-8.9","8.9-10.0","10.0-11.2","11.2-12.5","12.5-14.1","14.1-15.7","15.7-17.8"},
            {"6.3-9.0","9.0-10.1","10.1-11.3","11.3-12.7","12.7-14.3","14.3-16.0","16.0-18.1"},
            {"6.4-9.1","9.1-10.2","10.2-11.5","11.5-12.9","12.9-14.5","14.5-16.2","16.2-18.4"},
            {"6.5-9.2","9.2-10.4","10.4-11.7","11.7-13.1","13.1-14.8","14.8-16.6","16.6-18.7"},
            {"6.5-9.4","9.4-10.5","10.5-11.8","11.8-13.3","13.3-15.0","15.0-16.8","16.8-19.0"},
            {"6.6-9.5","9.5-10.7","10.7-12.0","12.0-13.5","13.5-15.2","15.2-17.1","17.1-19.3"},
            {"6.7-9.6","9.6-10.8","10.8-12.1","12.1-13.7","13.7-15.4","15.4-17.3","17.3-19.6"},
            {"6.8-9.7","9.7-10.9","10.9-12.2","12.2-13.8","13.8-15.6","15.6-17.5","17.5-19.9"},
            {"6.9-9.8","9.8-11.0","11.0-12.4","12.4-14.0","14.0-15.8","15.8-17.7","17.7-20.2"},
            {"7.0-9.9","9.9-11.1","11.1-12.5","12.5-14.2","14.2-16.0","16-18.1","18.1-20.4"},
            {"7.0-10.0","10.0-11.3","11.3-12.7","12.7-14.3","14.3-16.2","16.2-18.2","18.2-20.7"},
            {"7.1-10.1","10.1-11.4","11.4-12.9","12.9-14.5","14.5-16.4","16.4-18.5","18.5-21.0"},
            {"7.2-10.2","10.2-11.5","11.5-13.0","13.0-14.7","14.7-16.6","16.6-18.7","18.7-21.3"},
            {"7.3-10.3","10.3-11.5","11.5-13.0","13.0-14.8","14.8-16.8","16.8-19.0","19.0-21.5"},
            {"7.4-10.4","10.4-11.7","11.7-13.2","13.2-15.0","15.0-17.0","17.0-19.2","19.2-21.9"},
            {"7.5-10.5","10.5-11.8","11.8-13.4","13.4-15.2","15.2-17.2","17.2-19.5","19.5-22.0"},
            {"7.5-10.6","10.6-12.0","12.0-13.5","13.5-15.3","15.3-17.4","17.4-19.8","19.8-22.4"},
            {"7.6-10.7","10.7-12.1","12.1-13.6","13.6-15.5","15.5-17.6","17.6-20.0","20.0-22.7"},
            {"7.7-10.8","10.8-12.1","12.1-13.8","13.8-15.7","15.7-17.8","17.8-20.1","20.1-23.0"},
            {"7.8-10.9","10.9-12.3","12.3-14.0","14.0-15.8","15.8-18.0","18.0-20.5","20.5-23.3"},
            {"7.9-11.0","11.0-12.5","12.5-14.1","14.1-16.0","16.0-18.2","18.2-20.6","20.6-23.5"},
            {"8.0-11.1","11.1-12.5","12.5-14.2","14.2-16.2","16.2-18.4","18.4-20.8","20.8-23.9"},
            {"8.0-11.2","11.2-12.6","12.6-14.3","14.3-16.3","16.3-18.6","18.6-21.1","21.1-24.2"},
            {"8.1-11.3","11.3-12.7","12.7-14.5","14.5-16.5","16.5-18.9","18.9-21.3","21.3-24.5"},
            {"8.2-11.4","11.4-12.8","12.8-14.6","14.6-16.7","16.7-19.0","19.0-21.6","21.6-24.8"},
            {"8.3-11.5","11.5-13.0","13.0-14.7","14.7-16.8","16.8-19.2","19.2-21.8","21.8-25.0"},
            {"8.4-11.6","11.6-13.1","13.1-15.0","15.0-17.0","17.0-19.4","19.4-22.1","22.1-25.4"},
            {"8.5-11.7","11.7-13.2","13.2-15.0","15.0-17.2","17.2-19.6","19.6-22.3","22.3-25.7"},
            {"8.5-11.8","11.8-13.3","13.3-15.2","15.2-17.3","17.3-19.9","19.9-22.6","22.6-26.0"},
            {"8.6-11.9","11.9-13.5","13.5-15.3","15.3-17.5","17.5-20.0","20.0-22.8","22.8-26.3"},
            {"8.7-12.0","12.0-13.5","13.5-15.5","15.5-17.7","17.7-20.2","20.2-23.1","23.1-26.6"},
            {"8.8-12.1","12.1-13.6","13.6-15.5","15.5-17.8","17.8-20.4","20.4-23.3","23.3-26.9"},
            {"8.9-12.2","12.2-13.7","13.7-15.7","15.7-18.0","18.0-20.6","20.6-23.6","23.6-27.2"},
            {"9.0-12.3","12.3-14.0","14.0-15.8","15.8-18.2","18.2-20.9","20.9-23.8","23.8-27.6"},
            {"9.0-12.4","12.4-14.0","14.0-16.0","16.0-18.3","18.3-21.0","21.0-24.2","24.2-27.9"},
    };

    /**
     * Read by getHeightIndex whenever sex is anything other than 1, with the same 61 rows of seven
     * whole-number bands as the boys' table.
     */
    String[][] gmpHeightGirl = {{"40-44","44-45","45-47","47-49","49-51","51-53","53-55"},
            {"40-47","47-49","49-51","51-53","53-55","55-57","57-69"},
            {"40-51","51-53","53-55","55-57","57-59","59-61","61-63"},
            {"40-53","53-55","55-57","57-59","59-62","62-64","64-66"},
            {"40-55","55-58","58-60","60-62","62-64","64-66","66-68"},
            {"40-58","58-60","60-61","61-64","64-66","66-68","68-70"},
            {"40-58","58-61","61-63","63-65","65-68","68-70","70-72"},
            {"40-60","60-62","62-65","65-67","67-69","69-72","72-74"},
            {"40-62","62-64","64-66","66-69","69-71","71-73","73-75"},
            {"40-62","62-65","65-68","68-70","70-72","72-75","75-77"},
            {"40-64","64-66","66-69","69-71","71-74","74-76","76-78"},
            {"40-65","65-67","67-70","70-72","72-75","75-77","77-80"},
            {"40-66","66-69","69-71","71-74","74-76","76-79","79-81"},
            {"40-67","67-70","70-72","72-75","75-78","78-80","80-83"},
            {"40-68","68-71","71-74","74-76","76-79","79-82","82-84"},
            {"40-69","69-72","72-75","75-77","77-80","80-83","83-85"},
            {"40-70","70-73","73-76","76-78","78-81","81-84","84-87"},
            {"40-71","71-74","74-76","76-80","80-82","82-85","85-88"},
            {"40-72","72-75","75-77","77-81","81-83","83-86","86-89"},
            {"40-72","72-75","75-78","78-82","82-84","84-87","87-90"},
            {"40-73","73-76","76-79","79-83","83-85","85-88","88-91"},
            {"40-74","74-77","77-81","81-84","84-86","86-90","90-92"},
            {"40-75","75-78","78-81","81-84","84-87","87-90","90-94"},
            {"40-76","76-79","79-82","82-85","85-88","88-92","92-95"},
            {"40-76","76-80","80-83","83-86","86-89","89-93","93-96"},
            {"40-77","77-80","80-84","84-86","86-90","90-93","93-96"},
            {"40-78","78-81","81-84","84-87","87-91","91-94","94-97"},
            {"40-78","78-81","81-85","85-88","88-92","92-95","95-98"},
            {"40-79","79-82","82-86","86-89","89-93","93-96","96-99"},
            {"40-80","80-83","83-86","86-90","90-93","93-97","97-100"},
            {"40-80","80-84","84-87","87-90","90-94","94-98","98-101"},
            {"40-81","81-84","84-88","88-91","91-95","95-99","99-102"},
            {"40-81","81-85","85-89","89-92","92-96","96-100","100-103"},
            {"40-82","82-85","85-89","89-93","93-97","97-100","100-103"},
            {"40-83","83-86","86-90","90-93","93-98","98-101","101-104"},
            {"40-83","83-87","87-91","91-94","94-98","98-102","102-105"},
            {"40-84","84-87","87-91","91-95","95-99","99-103","103-106"},
            {"40-85","85-88","88-92","92-95","95-100","100-104","104-107"},
            {"40-85","85-89","89-93","93-96","96-100","100-105","105-108"},
            {"40-86","86-89","89-93","93-97","97-101","101-105","105-108"},
            {"40-86","86-90","90-94","94-97","97-102","102-106","106-109"},
            {"40-87","87-90","90-94","94-98","98-102","102-107","107-110"},
            {"40-87","87-91","91-95","95-99","99-103","103-108","108-111"},
            {"40-87","87-92","92-96","96-100","100-104","104-108","108-112"},
            {"40-88","88-92","92-96","96-100","100-104","104-109","109-112"},
            {"40-89","89-93","93-97","97-101","101-105","105-110","110-113"},
            {"40-89","89-93","93-97","97-101","101-106","106-110","110-114"},
            {"40-90","90-94","94-98","98-102","102-106","106-111","111-114"},
            {"40-90","90-94","94-98","98-102","102-107","107-112","112-115"},
            {"40-90","90-94","94-99","99-103","103-107","107-112","112-116"},
            {"40-91","91-95","95-100","100-104","104-108","108-113","113-117"},
            {"40-92","92-96","96-100","100-104","104-109","109-114","114-117"},
            {"40-92","92-96","96-101","101-105","105-110","110-114","114-118"},
            {"40-92","92-97","97-101","101-105","105-110","110-115","115-119"},
            {"40-93","93-97","97-102","102-106","106-111","111-116","116-119"},
            {"40-93","93-98","98-102","102-106","106-111","111-116","116-120"},
            {"40-94","94-98","98-102","102-107","107-112","112-116","116-121"},
            {"40-94","94-99","99-103","103-107","107-113","113-117","117-121"},
            {"40-95","95-98","98-104","104-108","108-113","113-118","118-122"},
            {"40-95","95-100","100-104","104-109","109-114","114-119","119-123"},
            {"40-95","95-100","100-105","105-109","109-114","114-119","119-124"},

    };

    /**
     * Read by getWeightIndex whenever sex is anything other than 1, with 61 rows of seven decimal
     * bands.
     */
    String[][] gmpWeightGirl = {{"1.0-2.0","2.0-2.5","2.5-2.9","2.9-3.2","3.2-3.7","3.7-4.2","4.2-5.0"},
            {"1.5-2.7","2.7-3.2","3.2-3.6","3.6-4.2","4.2-4.8","4.8-5.5","5.5-6.3"},
            {"1.9-3.4","3.4-3.9","3.9-4.5","4.5-5.1","5.1-5.9","5.9-6.6","6.6-7.5"},
            {"2.2-4.0","4.0-4.5","4.5-5.2","5.2-5.8","5.8-6.6","6.6-7.5","7.5-8.5"},
            {"2.5-4.4","4.4-5.0","5.0-5.7","5.7-6.4","6.4-7.3","7.3-8.2","8.2-9.4"},
            {"2.8-4.8","4.8-5.4","5.4-6.1","6.1-6.9","6.9-7.8","7.8-8.8","8.8-10"},
            {"3.0-5.1","5.1-5.7","5.7-6.5","6.5-7.3","7.3-8.2","8.2-9.3","9.3-10.6"},
            {"3.3-5.3","5.3-6.0","6.0-6.8","6.8-7.6","7.6-8.6","8.6-9.8","9.8-11.1"},
            {"3.5-5.6","5.6-6.3","6.3-7.0","7.0-7.9","7.9-9.0","9.0-10.2","10.2-11.6"},
            {"3.8-5.8","5.8-6.5","6.5-7.3","7.3-8.1","8.1-9.3","9.3-10.5","10.5-12"},
            {"4.0-5.9","5.9-6.7","6.7-7.5","7.5-8.5","8.5-9.6","9.6-10.9","10.9-12.4"},
            {"4.1-6.1","6.1-6.9","6.9-7.7","7.7-8.7","8.7-9.9","9.9-11.2","11.2-12.8"},
            {"4.2-6.3","6.3-7.0","7.0-7.9","7.9-8.9","8.9-10.1","10.1-11.5","11.5-13.1"},
            {"4.4-6.4","6.4-7.2","7.2-8.1","8.1-9.2","9.2-10.4","10.4-11.8","11.8-13.5"},
            {"4.5-6.6","6.6-7.4","7.4-8.3","8.3-9.4","9.4-10.6","10.6-12.1","12.1-13.8"},
            {"4.7-6.7","6.7-7.6","7.6-8.5","8.5-9.6","9.6-10.9","10.9-12.4","12.4-14.1"},
            {"4.8-6.9","6.9-7.7","7.7-8.7","8.7-9.8","9.8-11.1","11.1-12.6","12.6-14.5"},
            {"5.0-7.0","7.0-7.9","7.9-8.9","8.9-10.0","10.0-11.4","11.4-12.9","12.9-14.8"},
            {"5.0-7.2","7.2-8.1","8.1-9.1","9.1-10.2","10.2-11.6","11.6-13.2","13.2-15.1"},
            {"5.1-7.3","7.3-8.2","8.2-9.2","9.2-10.4","10.4-11.8","11.8-13.5","13.5-15.5"},
            {"5.2-7.5","7.5-8.4","8.4-9.4","9.4-10.6","10.6-12.1","12.1-13.7","13.7-15.7"},
            {"5.3-7.6","7.6-8.6","8.6-9.6","9.6-10.9","10.9-12.3","12.3-14.0","14.0-16.0"},
            {"5.4-7.8","7.8-8.7","8.7-9.8","9.8-11.1","11.1-12.5","12.5-14.3","14.3-16.4"},
            {"5.5-7.9","7.9-8.9","8.9-10.0","10.0-11.3","11.3-12.8","12.8-14.6","14.6-16.7"},
            {"5.5-8.1","8.1-9.0","9.0-10.2","10.2-11.5","11.5-13.0","13.0-14.8","14.8-17.0"},
            {"6.1-8.2","8.2-9.2","9.2-10.3","10.3-11.7","11.7-13.3","13.3-15.1","15.1-17.3"},
            {"6.2-8.4","8.4-9.4","9.4-10.5","10.5-11.9","11.9-13.5","13.5-15.4","15.4-17.7"},
            {"6.3-8.5","8.5-9.5","9.5-10.7","10.7-12.1","12.1-13.7","13.7-15.7","15.7-18.0"},
            {"6.4-8.6","8.6-9.7","9.7-10.9","10.9-12.3","12.3-14.0","14.0-16.0","16.0-18.3"},
            {"6.5-8.8","8.8-9.8","9.8-11.1","11.1-12.5","12.5-14.2","14.2-16.2","16.2-18.7"},
            {"6.5-8.9","8.9-10.0","10.0-11.2","11.2-12.7","12.7-14.4","14.4-16.5","16.5-19.0"},
            {"6.6-9.0","9.0-10.1","10.1-11.4","11.4-12.9","12.9-14.7","14.7-16.9","16.9-19.3"},
            {"6.7-9.1","9.1-10.3","10.3-11.6","11.6-13.1","13.1-14.9","14.9-17.1","17.1-19.7"},
            {"6.8-9.3","9.3-10.4","10.4-11.7","11.7-13.3","13.3-15.1","15.1-17.3","17.3-20.0"},
            {"6.9-9.4","9.4-10.5","10.5-11.9","11.9-13.5","13.5-15.4","15.4-17.6","17.6-20.4"},
            {"7.0-9.5","9.5-10.7","10.7-12.0","12.0-13.7","13.7-15.6","15.6-17.9","17.9-20.6"},
            {"7.0-9.6","9.6-10.8","10.8-12.2","12.2-13.9","13.9-15.8","15.8-18.1","18.1-20.9"},
            {"7.1-9.7","9.7-10.9","10.9-12.4","12.4-14.0","14.0-16.0","16.0-18.4","18.4-21.3"},
            {"7.2-9.8","9.8-11.1","11.1-12.5","12.5-14.2","14.2-16.3","16.3-18.7","18.7-21.6"},
            {"7.3-9.9","9.9-11.2","11.2-12.7","12.7-14.4","14.4-16.5","16.5-19.0","19.0-22.0"},
            {"7.4-10.1","10.1-11.3","11.3-12.8","12.8-14.6","14.6-16.7","16.7-19.2","19.2-22.3"},
            {"7.5-10.2","10.2-11.5","11.5-13.0","13.0-14.8","14.8-16.9","16.9-19.5","19.5-22.7"},
            {"7.5-10.3","10.3-11.6","11.6-13.1","13.1-15.0","15.0-17.2","17.2-19.8","19.8-23.0"},
            {"7.6-10.4","10.4-11.7","11.7-13.3","13.3-15.2","15.2-17.4","17.4-20.1","20.1-23.4"},
            {"7.7-10.5","10.5-11.8","11.8-13.4","13.4-15.3","15.3-17.6","17.6-20.4","20.4-23.7"},
            {"7.8-10.6","10.6-12.0","12.0-13.6","13.6-15.5","15.5-17.9","17.9-20.7","20.7-24.1"},
            {"7.9-10.7","10.7-12.1","12.1-13.7","13.7-15.7","15.7-18.1","18.1-20.9","20.9-24.5"},
            {"8.0-10.8","10.8-12.2","12.2-13.9","13.9-15.9","15.9-18.3","18.3-21.2","21.2-24.8"},
            {"8.0-10.9","10.9-12.3","12.3-14.0","14.0-16.1","16.1-18.5","18.5-21.5","21.5-25.1"},
            {"8.1-11.0","11.0-12.4","12.4-14.2","14.2-16.3","16.3-18.8","18.8-21.8","21.8-25.5"},
            {"8.2-11.1","11.1-12.5","12.5-14.3","14.3-16.4","16.4-19.0","19.0-22.1","22.1-25.9"},
            {"8.3-11.2","11.2-12.7","12.7-14.5","14.5-16.6","16.6-19.2","19.2-22.4","22.4-26.3"},
            {"8.4-11.3","11.3-12.8","12.8-14.6","14.6-16.8","16.8-19.4","19.4-22.6","22.6-26.6"},
            {"8.5-11.4","11.4-12.9","12.4-14.8","14.3-17.0","17.0-19.7","19.7-22.9","22.9-27.0"},
            {"8.5-11.5","11.5-13.0","13.0-14.9","14.4-17.2","17.2-19.9","19.9-23.2","23.2-27.4"},
            {"8.6-11.6","11.6-13.2","13.2-15.1","15.1-17.3","17.3-20.1","20.1-23.5","23.5-27.7"},
            {"8.7-11.7","11.7-13.3","13.3-15.2","15.2-17.5","17.5-20.3","20.3-23.8","23.8-28.1"},
            {"8.8-11.8","11.8-13.4","13.4-15.3","15.3-17.7","17.7-20.6","20.6-24.1","24.1-28.5"},
            {"8.9-11.9","11.9-13.5","13.5-15.5","15.5-17.9","17.9-20.8","20.8-24.4","24.4-28.8"},
            {"9.0-12.0","12.0-13.6","13.6-15.6","15.6-18.0","18.0-21.0","21.0-24.6","24.6-29.2"},
            {"9.0-12.1","12.1-13.7","13.7-15.8","15.8-18.2","18.2-21.2","21.2-24.9","24.9-29.5"}
    };
    /**
     * One row only: getMuacIndex always reads row 0, so MUAC bands do not vary by sex or age. The
     * three bands are contiguous from 0 up to 25.1.
     */
    String[][] gmpMuac = {{"0-11.5","11.5-12.5","12.5-25.1"}};
    String[] colorName = {"ORANGE","YELLOW1","YELLOW2","GREEN1","GREEN2","GREEN3","WHITE"};
    /**
     * Holds five colors for seven bands: bands 0, 1 and 2 use entries 0, 1 and 2, bands 3 to 5 all
     * use entry 3, and band 6 uses entry 4.
     */
    String[] colorNameHex = {"#faa360","#f2d028","#f6ef66","#a0d396","#ffffff"};
    /**
     * Indexed directly by the MUAC band, so entry i is the color for band i.
     */
    String[] colorMuacHex = {"#faa360","#f2d028","#a0d396"};
    /**
     * Labels are resolved through MainApp.getDt().gStr while the field initializers run, so a
     * GmpManager can only be built once that object is available, and the labels keep the text
     * they had at that moment. Slots follow the same five-way grouping of seven bands as
     * colorNameHex.
     */
    String[] heightStatus = {MainApp.getDt().gStr(R.string.gmpSevereStunting),MainApp.getDt().gStr(R.string.gmpMediumStunting),MainApp.getDt().gStr(R.string.gmpLowerStunting),
            MainApp.getDt().gStr(R.string.gmpNormal),MainApp.getDt().gStr(R.string.gmpOverheight)};
    /**
     * Same five-slot grouping as heightStatus. Slot 3 uses the same gmpNormal resource as the
     * height labels.
     */
    String[] weightStatus = {MainApp.getDt().gStr(R.string.gmpSevereMalnutrition),MainApp.getDt().gStr(R.string.gmpMediumMalnutrition),
            MainApp.getDt().gStr(R.string.gmpLowerMalnutrition),MainApp.getDt().gStr(R.string.gmpNormal),MainApp.getDt().gStr(R.string.gmpOverweight)};
    /**
     * Indexed directly by the MUAC band, like colorMuacHex.
     */
    String[] muacStatus = {MainApp.getDt().gStr(R.string.gmpSAM),MainApp.getDt().gStr(R.string.gmpMAM),MainApp.getDt().gStr(R.string.gmpNormal)};
    String[] zName = {"-Z1","-Z2","STATUS3","STATUS4","STATUS5"};

    /**
     * Only stores dt. The tables and label arrays are filled by field initializers, which run
     * before this body.
     */
    public GmpManager(DroidTool dt) {
        this.dt = dt;
    }

    // Returns the band of the age row that contains the height; only the first band includes its lower bound.
    public int getHeightIndex(int sex,int ageMonth,double height){
        // Stays -1 when no band matches: below 40, above the row's last upper bound, or in a gap
        // between two bands.
        int res = -1;
        // Bands are tried in ascending order and the loop breaks on the first hit. Example, boys
        // at age 0 with height 48.5: band 0 [40,45], band 1 (45,47] and band 2 (47,48] fail, and
        // band 3 (48,50] matches, so the result is 3.
        for(int j=0;j<7;j++){
            // Band 0 is the only closed interval, so a height equal to its lower bound is
            // accepted. A height of exactly 40 returns 0 here, where the half-open test below
            // would give -1.
            if(j==0){
                int tempHeightU;
                int tempHeightL;
                // ageMonth indexes the row directly, so a value outside 0 to 60 throws
                // ArrayIndexOutOfBoundsException, which this method does not catch. Any sex other
                // than 1 reads the girls' table.
                if(sex==1){
                    // Splitting "40-45" on "-" gives the lower bound at [0] and the upper at [1].
                    // Because the bounds go through Integer.parseInt, a decimal bound in the
                    // height tables would throw NumberFormatException.
                    tempHeightL = Integer.parseInt(gmpHeightBoy[ageMonth][j].split("-")[0]);
                    tempHeightU = Integer.parseInt(gmpHeightBoy[ageMonth][j].split("-")[1]);
                }else{
                    tempHeightL = Integer.parseInt(gmpHeightGirl[ageMonth][j].split("-")[0]);
                    tempHeightU = Integer.parseInt(gmpHeightGirl[ageMonth][j].split("-")[1]);
                }
                if(height>=tempHeightL && height<=tempHeightU){
                    res = j;
                    break;
                }
            }else{
                int tempHeightU;
                int tempHeightL;
                if(sex==1){
                    tempHeightL = Integer.parseInt(gmpHeightBoy[ageMonth][j].split("-")[0]);
                    tempHeightU = Integer.parseInt(gmpHeightBoy[ageMonth][j].split("-")[1]);
                }else{
                    tempHeightL = Integer.parseInt(gmpHeightGirl[ageMonth][j].split("-")[0]);
                    tempHeightU = Integer.parseInt(gmpHeightGirl[ageMonth][j].split("-")[1]);
                }
                // Bands after the first exclude their lower bound, so a height equal to a shared
                // bound belongs to the lower band. Example, boys at age 0 with height 47: band 1
                // (45,47] matches, not band 2 (47,48].
                if(height>tempHeightL && height<=tempHeightU){
                    res = j;
                    break;
                }
            }
        }
        return res;
    }

    // Returns the band of the age row that contains the weight; only the first band includes its lower bound.
    public int getWeightIndex(int sex,int ageMonth,double weight){
        // Stays -1 for a weight below the row's first lower bound, above its last upper bound, or
        // in a gap between bands.
        int res = -1;
        // Scanned in ascending order with a break on the first hit, so where two bands would both
        // accept a weight, the lower band wins.
        for(int j=0;j<7;j++){
            // Band 0 alone includes its lower bound. Example, boys at age 0 with weight 1: [1,2.1]
            // gives 0, where the other bands' test would give -1.
            if(j==0){
                double tempWeightU;
                double tempWeightL;
                if(sex==1){
                    // Bounds are parsed on every call and every band. ageMonth outside 0 to 60
                    // throws ArrayIndexOutOfBoundsException to the caller.
                    tempWeightL = Double.parseDouble(gmpWeightBoy[ageMonth][j].split("-")[0]);
                    tempWeightU = Double.parseDouble(gmpWeightBoy[ageMonth][j].split("-")[1]);
                }else{
                    tempWeightL = Double.parseDouble(gmpWeightGirl[ageMonth][j].split("-")[0]);
                    tempWeightU = Double.parseDouble(gmpWeightGirl[ageMonth][j].split("-")[1]);
                }
                if(weight>=tempWeightL && weight<=tempWeightU){
                    res = j;
                    break;
                }
            }else{
                double tempWeightU;
                double tempWeightL;
                if(sex==1){
                    tempWeightL = Double.parseDouble(gmpWeightBoy[ageMonth][j].split("-")[0]);
                    tempWeightU = Double.parseDouble(gmpWeightBoy[ageMonth][j].split("-")[1]);
                }else{
                    tempWeightL = Double.parseDouble(gmpWeightGirl[ageMonth][j].split("-")[0]);
                    tempWeightU = Double.parseDouble(gmpWeightGirl[ageMonth][j].split("-")[1]);
                }
                // Half-open (lower, upper]. Example, boys at age 0: 2.5 falls in band 1 (2.1,2.5],
                // 2.55 in band 2 (2.5,2.9], 5.0 in band 6 (4.4,5.0], and 5.1 returns -1.
                if(weight>tempWeightL && weight<=tempWeightU){
                    res = j;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * sex and ageMonth are accepted but never read. The answer depends only on muac and the single
     * row of gmpMuac.
     */
    public int getMuacIndex(int sex,int ageMonth,double muac){
        int res = -1;
        // Returns 0, 1 or 2 for a value in [0,25.1), and -1 for a negative value or anything from
        // 25.1 up.
        for(int j=0;j<3;j++){
                double tempMuacL = Double.parseDouble(gmpMuac[0][j].split("-")[0]);
                double tempMuacU = Double.parseDouble(gmpMuac[0][j].split("-")[1]);
                // Unlike the height and weight scans, every MUAC band includes its lower bound and
                // excludes its upper. So 11.5 gives band 1, 12.5 gives band 2, and 11.49 gives
                // band 0.
                if(muac>=tempMuacL && muac<tempMuacU){
                    res = j;
                    break;
                }
        }
        return res;
    }

    /**
     * Each method calls one of the outer index methods and maps the band through an if-chain.
     * Every method except getMuacColorIndex wraps this in a catch of Exception that prints the
     * stack trace and returns the variable's initial value. For example, ageMonth 61 makes
     * getHeightIndex throw, and getHeightStatus then returns "".
     */
    public class scibd{

        /**
         * Maps the band to a color int through colorNameHex: 0, 1 and 2 each have their own entry,
         * 3 to 5 share one, and 6 has its own. A band of -1 matches no branch, so the result stays
         * 0.
         */
        public int getHeightColor(int sex,int ageMonth,double height){
            int color = 0;
            try{
                // An out-of-range age or an unparsable bound throws inside this call; the catch
                // prints it and the method returns 0.
                int heightIndex = getHeightIndex(sex, ageMonth, height);
                if(heightIndex==0){
                    color = Color.parseColor(colorNameHex[0]);
                }else if(heightIndex==1){
                    color = Color.parseColor(colorNameHex[1]);
                }else if(heightIndex==2){
                    color = Color.parseColor(colorNameHex[2]);
                }else if(heightIndex==3 || heightIndex==4 || heightIndex==5){
                    color = Color.parseColor(colorNameHex[3]);
                }else if(heightIndex>5){
                    color = Color.parseColor(colorNameHex[4]);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return color;
        }

        /**
         * Same band grouping as getHeightColor, but it picks from heightStatus. It returns "" when
         * the height fits no band or an exception is caught.
         */
        public String getHeightStatus(int sex,int ageMonth,double height){
            String status = "";
            try{
                int heightIndex = getHeightIndex(sex, ageMonth, height);
                if(heightIndex==0){
                    status = heightStatus[0];
                }else if(heightIndex==1){
                    status = heightStatus[1];
                }else if(heightIndex==2){
                    status = heightStatus[2];
                }else if(heightIndex==3 || heightIndex==4 || heightIndex==5){
                    status = heightStatus[3];
                }else if(heightIndex>5){
                    status = heightStatus[4];
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Folds seven bands into four codes: 0 becomes 1, 1 and 2 become 2, 3 to 5 become 3, and 6
         * becomes 4. Unlike getHeightColor, bands 1 and 2 are not told apart. No match or an
         * exception leaves 0.
         */
        public int getHeightColorIndex(int sex,int ageMonth,double height){
            int status = 0;
            try{
                int heightIndex = getHeightIndex(sex, ageMonth, height);
                if(heightIndex==0){
                    status = 1;
                }else if(heightIndex==1 || heightIndex==2){
                    status = 2;
                }else if(heightIndex==3 || heightIndex==4 || heightIndex==5){
                    status = 3;
                }else if(heightIndex>5){
                    status = 4;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Same grouping as getHeightStatusIndex, but the first three codes run in reverse: band 0
         * gives 3, bands 1 and 2 give 2, bands 3 to 5 give 1, and band 6 still gives 4. Example:
         * height 48.5 at boys' age 0 is band 3 and gives 1. No match gives 0.
         */
        public int getHeightStatusIndex2(int sex,int ageMonth,double height){
            int status = 0;
            try{
            int heightIndex = getHeightIndex(sex, ageMonth, height);
            if(heightIndex==0){
                status = 3;
            }else if(heightIndex==1 || heightIndex==2){
                status = 2;
            }else if(heightIndex==3 || heightIndex==4 || heightIndex==5){
                status = 1;
            }else if(heightIndex>5){
                status = 4;
            }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Returns exactly the codes of getHeightColorIndex for every band: 1, 2, 3 or 4, and 0 for
         * no match or an exception.
         */
        public int getHeightStatusIndex(int sex,int ageMonth,double height){
            int status = 0;
            try{
                int heightIndex = getHeightIndex(sex, ageMonth, height);
                if(heightIndex==0){
                    status = 1;
                }else if(heightIndex==1 || heightIndex==2){
                    status = 2;
                }else if(heightIndex==3 || heightIndex==4 || heightIndex==5){
                    status = 3;
                }else if(heightIndex>5){
                    status = 4;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Weight counterpart of getHeightColor, with the same colorNameHex grouping. Example:
         * weight 2.5 at boys' age 0 is band 1, so it gets colorNameHex[1]. No band or an exception
         * gives 0.
         */
        public int getWeightColor(int sex,int ageMonth,double weight){
            int color = 0;
            try{
                int weightIndex = getWeightIndex(sex, ageMonth, weight);
                if(weightIndex==0){
                    color = Color.parseColor(colorNameHex[0]);
                }else if(weightIndex==1){
                    color = Color.parseColor(colorNameHex[1]);
                }else if(weightIndex==2){
                    color = Color.parseColor(colorNameHex[2]);
                }else if(weightIndex==3 || weightIndex==4 || weightIndex==5){
                    color = Color.parseColor(colorNameHex[3]);
                }else if(weightIndex>5){
                    color = Color.parseColor(colorNameHex[4]);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return color;
        }

        /**
         * Picks from weightStatus with the same grouping as getWeightColor. It returns "" for a
         * weight outside the row's bands or when an exception is caught.
         */
        public String getWeightStatus(int sex,int ageMonth,double weight){
            String status = "";
            try{
                int weightIndex = getWeightIndex(sex, ageMonth, weight);
                if(weightIndex==0){
                    status = weightStatus[0];
                }else if(weightIndex==1){
                    status = weightStatus[1];
                }else if(weightIndex==2){
                    status = weightStatus[2];
                }else if(weightIndex==3 || weightIndex==4 || weightIndex==5){
                    status = weightStatus[3];
                }else if(weightIndex>5){
                    status = weightStatus[4];
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Band 0 becomes 1, bands 1 and 2 become 2, bands 3 to 5 become 3, and band 6 becomes 4.
         * Both no match and an exception give 0.
         */
        public int getWeightColorIndex(int sex,int ageMonth,double weight){
            int status = 0;
            try{
                int weightIndex = getWeightIndex(sex, ageMonth, weight);
                if(weightIndex==0){
                    status = 1;
                }else if(weightIndex==1 || weightIndex==2){
                    status = 2;
                }else if(weightIndex==3 || weightIndex==4 || weightIndex==5){
                    status = 3;
                }else if(weightIndex>5){
                    status = 4;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Reversed codes for the first three groups: band 0 gives 3, bands 1 and 2 give 2, bands 3
         * to 5 give 1, and band 6 gives 4. Example: 5.0 at boys' age 0 is band 6 and gives 4, and
         * 5.1 matches no band and gives 0.
         */
        public int getWeightStatusIndex2(int sex,int ageMonth,double weight){
            int status = 0;
            try{
                int weightIndex = getWeightIndex(sex, ageMonth, weight);
                if(weightIndex==0){
                    status = 3;
                }else if(weightIndex==1 || weightIndex==2){
                    status = 2;
                }else if(weightIndex==3 || weightIndex==4 || weightIndex==5){
                    status = 1;
                }else if(weightIndex>5){
                    status = 4;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }


        /**
         * Same mapping as getWeightColorIndex, so both return the same code for any weight.
         */
        public int getWeightStatusIndex(int sex,int ageMonth,double weight){
            int status = 0;
            try{
            int weightIndex = getWeightIndex(sex, ageMonth, weight);
            if(weightIndex==0){
                status = 1;
            }else if(weightIndex==1 || weightIndex==2){
                status = 2;
            }else if(weightIndex==3 || weightIndex==4 || weightIndex==5){
                status = 3;
            }else if(weightIndex>5){
                status = 4;
            }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Starts at -1 rather than 0, so a MUAC outside every band, or an exception, returns -1.
         */
        public int getMuacColor(int sex,int ageMonth,double muac){
            int color = -1;
            try{
                int muacIndex = getMuacIndex(sex, ageMonth, muac);
                // The check keeps colorMuacHex from being indexed with -1. Without it that would
                // throw ArrayIndexOutOfBoundsException, which the catch would print before
                // returning -1.
                if(muacIndex!=-1){
                    color = Color.parseColor(colorMuacHex[muacIndex]);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return color;
        }

        /**
         * Band i gives muacStatus[i], so 11.0 gives muacStatus[0]. A value outside [0,25.1) gives
         * "".
         */
        public String getMuacStatus(int sex,int ageMonth,double muac){
            String status = "";
            try{
                int muacIndex = getMuacIndex(sex, ageMonth, muac);
                if(muacIndex!=-1){
                    status = muacStatus[muacIndex];
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Has no try block and simply shifts the band by one: -1 becomes 0, and bands 0 to 2
         * become 1 to 3. Example: 12.0 is band 1 and gives 2.
         */
        public int getMuacColorIndex(int sex,int ageMonth,double muac){
            return getMuacIndex(sex, ageMonth, muac)+1;
        }

        /**
         * Reversed codes: band 0 gives 3, band 1 gives 2, band 2 gives 1. No match leaves 0, so
         * 11.0 gives 3 and 30.0 gives 0.
         */
        public int getMuacStatusIndex2(int sex,int ageMonth,double muac){
            int status = 0;
            try{
                int muacIndex = getMuacIndex(sex, ageMonth, muac);
                if(muacIndex!=-1){
                    if(muacIndex==0){
                        status = 3;
                    }else if(muacIndex==1){
                        status = 2;
                    }else if(muacIndex==2){
                        status = 1;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Band 0 gives 1, band 1 gives 2, band 2 gives 3, and no match gives 0, the same result as
         * getMuacColorIndex for every input.
         */
        public int getMuacStatusIndex(int sex,int ageMonth,double muac){
            int status = 0;
            try{
                int muacIndex = getMuacIndex(sex, ageMonth, muac);
                if(muacIndex!=-1){
                    if(muacIndex==0){
                        status = 1;
                    }else if(muacIndex==1){
                        status = 2;
                    }else if(muacIndex==2){
                        status = 3;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }
    }
}
