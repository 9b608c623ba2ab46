// Stand-in for SuperSLIM's com.tonicartos.superslim.LinearSLM (not served by any registry): only its section layout id.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
