package app.ui;

public class TimeFormatter{
    
    public String formatMillis(long millis) { 
        int hours = (int) (millis / (3600 * 1000)); 
        int remaining = (int) (millis % (3600 * 1000)); 

        int minutes = remaining / (60 * 1000); 
        remaining = remaining % (60 * 1000); 

        int seconds = remaining / 1000; 

        String text = "";
        if (hours > 0) 
            text = hours + ":"; 

        String secondsText = "" + seconds;
        if (seconds < 10) 
            secondsText = "0" + seconds; 

        // The zero pad is placed before the minutes, so 3,725,000 ms gives "1:02:05"; under an
        // hour, 65,000 ms gives "01:05".
        return text + (minutes < 10 ? "0" : "") + minutes + ":" + secondsText; 
    }
}
