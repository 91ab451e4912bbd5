package cah.photo.beforeaftercollagecompare.other;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each construction replaces both static fields with freshly built data. Before the first
 * construction they are null.
 */
public class CollageTemplates
{
    /**
     * Maps a category name to a list of six templates. Each template maps keys 0 and 1 to one
     * Point, and its list position is its index.
     */
    public static HashMap<String,ArrayList<HashMap<Integer, Point>>> templatesByCategory;
    /**
     * After construction this refers to the list stored under "HomeMakeoverCollages", so changing
     * it changes that map entry.
     */
    public static ArrayList<HashMap<Integer, Point>> currentTemplates;

    public CollageTemplates()
    {
        templatesByCategory = new HashMap<String, ArrayList<HashMap<Integer, Point>>>();
        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

        // Every template holds exactly two points, one under key 0 and one under key 1.
        HashMap<Integer, Point> d1 = new HashMap<Integer,Point>();
        d1.put(0,new Point(119,54));
        d1.put(1,new Point(344,498));
        currentTemplates.add(d1);

        HashMap<Integer, Point> d2 = new HashMap<Integer,Point>();
        d2.put(0,new Point(85,55));
        d2.put(1,new Point(195,497));
        currentTemplates.add(d2);

        HashMap<Integer, Point> d3 = new HashMap<Integer,Point>();
        d3.put(0,new Point(58,38));
        d3.put(1,new Point(310,447));
        currentTemplates.add(d3);

        HashMap<Integer, Point> d4 = new HashMap<Integer,Point>();
        d4.put(0,new Point(103,35));
        d4.put(1,new Point(330,470));
        currentTemplates.add(d4);

        HashMap<Integer, Point> d5 = new HashMap<Integer,Point>();
        d5.put(0,new Point(243,42));
        d5.put(1,new Point(110,491));
        currentTemplates.add(d5);

        HashMap<Integer, Point> d6 = new HashMap<Integer,Point>();
        d6.put(0,new Point(284,37));
        d6.put(1,new Point(58,430));
        currentTemplates.add(d6);

        // Keys are exact strings, so any other spelling gets null from get.
        templatesByCategory.put("WeightLossCollages", currentTemplates);

        // Each category needs a new list. Adding to the previous list would change the entry
        // already stored under the previous key.
        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         // Reassigned to a new map rather than cleared, because the old map is still held by the
         // previous category's list.
         d1 = new HashMap<Integer,Point>();
        d1.put(0,new Point(130,75));
        d1.put(1,new Point(255,493));
        currentTemplates.add(d1);

         d2 = new HashMap<Integer,Point>();
        d2.put(0,new Point(331,40));
        d2.put(1,new Point(133,493));
        currentTemplates.add(d2);

         d3 = new HashMap<Integer,Point>();
        d3.put(0,new Point(331,71));
        d3.put(1,new Point(100,478));
        currentTemplates.add(d3);

         d4 = new HashMap<Integer,Point>();
        d4.put(0,new Point(338,59));
        d4.put(1,new Point(127,490));
        currentTemplates.add(d4);

         d5 = new HashMap<Integer,Point>();
        d5.put(0,new Point(199,95));
        d5.put(1,new Point(90,472));
        currentTemplates.add(d5);

         d6 = new HashMap<Integer,Point>();
        d6.put(0,new Point(63,57));
        d6.put(1,new Point(220,456));
        currentTemplates.add(d6);

        templatesByCategory.put("MakeupCollages", currentTemplates);

        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         d1 = new HashMap<Integer,Point>();
        d1.put(0,new Point(64,64));
        d1.put(1,new Point(399,477));
        currentTemplates.add(d1);

         d2 = new HashMap<Integer,Point>();
        d2.put(0,new Point(50,87));
        d2.put(1,new Point(227,492));
        currentTemplates.add(d2);

         d3 = new HashMap<Integer,Point>();
        d3.put(0,new Point(324,73));
        d3.put(1,new Point(71,465));
        currentTemplates.add(d3);

         d4 = new HashMap<Integer,Point>();
        d4.put(0,new Point(58,61));
        d4.put(1,new Point(320,436));
        currentTemplates.add(d4);

         d5 = new HashMap<Integer,Point>();
        d5.put(0,new Point(59,111));
        d5.put(1,new Point(262,484));
        currentTemplates.add(d5);

         d6 = new HashMap<Integer,Point>();
        d6.put(0,new Point(223,69));
        d6.put(1,new Point(339,471));
        currentTemplates.add(d6);

        templatesByCategory.put("BodyBuildingCollages", currentTemplates);

        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         d1 = new HashMap<Integer,Point>();
        d1.put(0,new Point(45,45));
        d1.put(1,new Point(335,465));
        currentTemplates.add(d1);

         d2 = new HashMap<Integer,Point>();
        d2.put(0,new Point(65,42));
        d2.put(1,new Point(265,468));
        currentTemplates.add(d2);

         d3 = new HashMap<Integer,Point>();
        d3.put(0,new Point(285,80));
        d3.put(1,new Point(45,430));
        currentTemplates.add(d3);

         d4 = new HashMap<Integer,Point>();
        d4.put(0,new Point(227,476));
        d4.put(1,new Point(47,91));
        currentTemplates.add(d4);

         d5 = new HashMap<Integer,Point>();
        d5.put(0,new Point(55,54));
        d5.put(1,new Point(210,447));
        currentTemplates.add(d5);

         d6 = new HashMap<Integer,Point>();
        d6.put(0,new Point(275,55));
        d6.put(1,new Point(63,446));
        currentTemplates.add(d6);

        templatesByCategory.put("HairstyleCollages", currentTemplates);

        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         d1 = new HashMap<Integer,Point>();
        d1.put(0,new Point(55,85));
        d1.put(1,new Point(275,434));
        currentTemplates.add(d1);

         d2 = new HashMap<Integer,Point>();
        d2.put(0,new Point(57,57));
        d2.put(1,new Point(385,458));
        currentTemplates.add(d2);

         d3 = new HashMap<Integer,Point>();
        d3.put(0,new Point(61,64));
        d3.put(1,new Point(177,494));
        currentTemplates.add(d3);

         d4 = new HashMap<Integer,Point>();
        d4.put(0,new Point(45,36));
        d4.put(1,new Point(335,405));
        currentTemplates.add(d4);

         d5 = new HashMap<Integer,Point>();
        d5.put(0,new Point(327,71));
        d5.put(1,new Point(64,479));
        currentTemplates.add(d5);

         d6 = new HashMap<Integer,Point>();
        d6.put(0,new Point(55,85));
        d6.put(1,new Point(375,285));
        currentTemplates.add(d6);

        templatesByCategory.put("HomeMakeoverCollages", currentTemplates);

    }
}
