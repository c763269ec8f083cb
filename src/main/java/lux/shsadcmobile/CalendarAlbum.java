/*
 * Holds one calendar event as read from the database: department, event text and created time as
 * an int. The empty constructor and the getter and setter pairs let a snapshot be mapped onto it.
 * The calendar list reads only getEvent.
 */
package lux.shsadcmobile;

public class CalendarAlbum {
	private String Department;
	private String Event;
	private int createdDate;

	public CalendarAlbum() {
    }

    public CalendarAlbum(String Department, String Event, int createdDate) {
        this.Department = Department;
        this.Event = Event;
        this.createdDate = createdDate;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getEvent() {
        return Event;
    }

    public void setEvent(String Event) {
        this.Event = Event;
    }

    public  int getcreateddate() {
        return createdDate;
    }

    public void setcreateddate( int createdDate) {
        this.createdDate = createdDate;
    }
}
