/*
 * Adds no members to Session; the quad and shape drawables implement it.
 */
package app.gl.render;

import app.graphics.Session;

public interface Renderable extends Session {

}
