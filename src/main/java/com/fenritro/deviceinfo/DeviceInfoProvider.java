/*
 * Reports a processor name. On API level S and later it joins the SoC manufacturer and model build
 * fields. Earlier it scans /proc/cpuinfo for the first "hardware" or "model name" entry. A read
 * failure yields an empty string.
 */
package com.fenritro.deviceinfo;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfoProvider {
    //region Processor
    public static String ProcessorName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL;
        } else {
            try {
                return ReadProcessorName();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static String ReadProcessorName() throws IOException {
        BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"),8192);
        try {
            String line;
            while ((line = in.readLine()) != null) {
                // Splits on every colon, so "a:b:c" yields "b" as the value. A line with an empty
                // value, such as "Hardware:", splits to one part and is skipped.
                String[] parts = line.split(":");
                if(parts.length <= 1){
                    continue;
                }
                String name = parts[0].trim();
                if(name.equalsIgnoreCase("hardware")){
                    return parts[1].trim();
                } else if(name.equalsIgnoreCase("model name")){
                    return parts[1].trim();
                }
            }
        } finally {
            in.close();
        }
        return "";
    }
    //endregion
}
