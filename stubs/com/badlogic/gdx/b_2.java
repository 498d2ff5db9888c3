// Stand-in for the engine: ApplicationListener.
package com.badlogic.gdx;

public interface b_2 {
    void a();               // create
    void a(int w, int h);   // resize
    void b();               // render
    void c();               // pause
    void d();               // resume
    void e();               // dispose
}
