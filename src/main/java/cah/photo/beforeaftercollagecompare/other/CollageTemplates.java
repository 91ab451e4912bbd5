/*
 * Builds a static table of layout templates grouped by category name. The constructor replaces
 * both static fields with new collections. For each of five categories it fills a fresh list with
 * six templates and stores that list under its name in templatesByCategory. Each template maps the
 * keys 0 and 1 to an integer Point from this package. All of it lives in static fields, so an
 * instance must be constructed before the fields are read, and each new construction reloads the
 * table.
 */
package cah.photo.beforeaftercollagecompare.other;

import java.util.ArrayList;
import java.util.HashMap;

public class CollageTemplates
{
    /**
     * Keys are the five category strings put below. Each value is a list of six templates in
     * insertion order, so list index 0 holds the map built as template1.
     */
    public static HashMap<String,ArrayList<HashMap<Integer, Point>>> templatesByCategory;
    /**
     * Holds the list being filled while the constructor runs. Afterwards it still refers to the
     * HomeMakeoverCollages list, the same object stored in the map, so a change made through
     * either reference shows in both.
     */
    public static ArrayList<HashMap<Integer, Point>> currentTemplates;

    public CollageTemplates()
    {
        // Each construction swaps in new collections; references taken after an earlier
        // construction keep pointing at the old ones.
        templatesByCategory = new HashMap<String, ArrayList<HashMap<Integer, Point>>>();
        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

        // Each template holds exactly two entries, keyed 0 and 1. The key, not the position, tells
        // them apart: the Point under key 0 is not always the upper-left one.
        HashMap<Integer, Point> template1 = new HashMap<Integer,Point>();
        template1.put(0,new Point(119,54));
        template1.put(1,new Point(344,498));
        currentTemplates.add(template1);

        HashMap<Integer, Point> template2 = new HashMap<Integer,Point>();
        template2.put(0,new Point(85,55));
        template2.put(1,new Point(195,497));
        currentTemplates.add(template2);

        HashMap<Integer, Point> template3 = new HashMap<Integer,Point>();
        template3.put(0,new Point(58,38));
        template3.put(1,new Point(310,447));
        currentTemplates.add(template3);

        HashMap<Integer, Point> template4 = new HashMap<Integer,Point>();
        template4.put(0,new Point(103,35));
        template4.put(1,new Point(330,470));
        currentTemplates.add(template4);

        HashMap<Integer, Point> template5 = new HashMap<Integer,Point>();
        template5.put(0,new Point(243,42));
        template5.put(1,new Point(110,491));
        currentTemplates.add(template5);

        HashMap<Integer, Point> template6 = new HashMap<Integer,Point>();
        template6.put(0,new Point(284,37));
        template6.put(1,new Point(58,430));
        currentTemplates.add(template6);

        // put stores this list itself, not a copy. That is why currentTemplates is pointed at a
        // new list next, since adding to this reference would also change this category.
        templatesByCategory.put("WeightLossCollages", currentTemplates);

        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         // A new map is needed here because the previous one is already inside the stored
         // WeightLossCollages list, and refilling it would overwrite that category's template.
         template1 = new HashMap<Integer,Point>();
        template1.put(0,new Point(130,75));
        template1.put(1,new Point(255,493));
        currentTemplates.add(template1);

         template2 = new HashMap<Integer,Point>();
        template2.put(0,new Point(331,40));
        template2.put(1,new Point(133,493));
        currentTemplates.add(template2);

         template3 = new HashMap<Integer,Point>();
        template3.put(0,new Point(331,71));
        template3.put(1,new Point(100,478));
        currentTemplates.add(template3);

         template4 = new HashMap<Integer,Point>();
        template4.put(0,new Point(338,59));
        template4.put(1,new Point(127,490));
        currentTemplates.add(template4);

         template5 = new HashMap<Integer,Point>();
        template5.put(0,new Point(199,95));
        template5.put(1,new Point(90,472));
        currentTemplates.add(template5);

         template6 = new HashMap<Integer,Point>();
        template6.put(0,new Point(63,57));
        template6.put(1,new Point(220,456));
        currentTemplates.add(template6);

        templatesByCategory.put("MakeupCollages", currentTemplates);

        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         template1 = new HashMap<Integer,Point>();
        template1.put(0,new Point(64,64));
        template1.put(1,new Point(399,477));
        currentTemplates.add(template1);

         template2 = new HashMap<Integer,Point>();
        template2.put(0,new Point(50,87));
        template2.put(1,new Point(227,492));
        currentTemplates.add(template2);

         template3 = new HashMap<Integer,Point>();
        template3.put(0,new Point(324,73));
        template3.put(1,new Point(71,465));
        currentTemplates.add(template3);

         template4 = new HashMap<Integer,Point>();
        template4.put(0,new Point(58,61));
        template4.put(1,new Point(320,436));
        currentTemplates.add(template4);

         template5 = new HashMap<Integer,Point>();
        template5.put(0,new Point(59,111));
        template5.put(1,new Point(262,484));
        currentTemplates.add(template5);

         template6 = new HashMap<Integer,Point>();
        template6.put(0,new Point(223,69));
        template6.put(1,new Point(339,471));
        currentTemplates.add(template6);

        templatesByCategory.put("BodyBuildingCollages", currentTemplates);

        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         template1 = new HashMap<Integer,Point>();
        template1.put(0,new Point(45,45));
        template1.put(1,new Point(335,465));
        currentTemplates.add(template1);

         template2 = new HashMap<Integer,Point>();
        template2.put(0,new Point(65,42));
        template2.put(1,new Point(265,468));
        currentTemplates.add(template2);

         template3 = new HashMap<Integer,Point>();
        template3.put(0,new Point(285,80));
        template3.put(1,new Point(45,430));
        currentTemplates.add(template3);

         template4 = new HashMap<Integer,Point>();
        // Here key 0 sits lower (y 476) than key 1 (y 91), the reverse of every other template in
        // this category, so callers cannot assume key 0 has the smaller y.
        template4.put(0,new Point(227,476));
        template4.put(1,new Point(47,91));
        currentTemplates.add(template4);

         template5 = new HashMap<Integer,Point>();
        template5.put(0,new Point(55,54));
        template5.put(1,new Point(210,447));
        currentTemplates.add(template5);

         template6 = new HashMap<Integer,Point>();
        template6.put(0,new Point(275,55));
        template6.put(1,new Point(63,446));
        currentTemplates.add(template6);

        templatesByCategory.put("HairstyleCollages", currentTemplates);

        currentTemplates = new ArrayList<HashMap<Integer,Point>>();

         template1 = new HashMap<Integer,Point>();
        template1.put(0,new Point(55,85));
        template1.put(1,new Point(275,434));
        currentTemplates.add(template1);

         template2 = new HashMap<Integer,Point>();
        template2.put(0,new Point(57,57));
        template2.put(1,new Point(385,458));
        currentTemplates.add(template2);

         template3 = new HashMap<Integer,Point>();
        template3.put(0,new Point(61,64));
        template3.put(1,new Point(177,494));
        currentTemplates.add(template3);

         template4 = new HashMap<Integer,Point>();
        template4.put(0,new Point(45,36));
        template4.put(1,new Point(335,405));
        currentTemplates.add(template4);

         template5 = new HashMap<Integer,Point>();
        template5.put(0,new Point(327,71));
        template5.put(1,new Point(64,479));
        currentTemplates.add(template5);

         template6 = new HashMap<Integer,Point>();
        // Key 0 repeats the Point of this category's first template, (55, 85). Key 1's y of 285 is
        // far smaller than key 1's y in any other template, all of which are 405 or more.
        template6.put(0,new Point(55,85));
        template6.put(1,new Point(375,285));
        currentTemplates.add(template6);

        // This is the last category stored, so currentTemplates is left referring to this list.
        templatesByCategory.put("HomeMakeoverCollages", currentTemplates);

    }
}
