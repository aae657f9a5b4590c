/*
 * Empty class with no fields or methods, holding no state.
 */
package cn.galbetec.services.router;

public class Router {
}
