/*
 * A mutable pair of public integer coordinates, set by the constructor.
 */
package cah.photo.beforeaftercollagecompare.other;

public class Point
{
	public int x,y;

	public Point(int x, int y)
	{
		this.x=x;
		this.y=y;
	}
}
