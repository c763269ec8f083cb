/*
 * Feeds a RecyclerView with one card per Album, showing each album's name and opening AboutOne
 * when the card's frame is tapped. RecyclerView calls onCreateViewHolder to inflate the card
 * layout, onBindViewHolder to fill a holder for one list position, and getItemCount to learn how
 * many positions exist. On a tap, the album name selects one of six fixed texts in a switch. That
 * text is stored in the shared field text1 and then sent, with the name, in the intent extras
 * "title" and "text", which AboutOne reads. The caller's list is stored as given, so its size and
 * order at bind time decide what is shown.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The generic parameter ties this adapter to its inner MyViewHolder, so RecyclerView passes that
 * exact type back to onBindViewHolder and no cast is needed there.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder>{

    private Context mContext;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount. The constructor keeps the
     * caller's own list object, so changes the caller makes later appear at the next bind or
     * count. RecyclerView only learns of such changes through the adapter's notify methods.
     */
    private List<Album> albumList;
    /**
     * Holds the text chosen by the most recent tap. Every card's listener writes this one field,
     * so it is shared by all rows rather than kept per album. Being public, it can be read by
     * other code after a tap, and it keeps its last value between taps.
     */
    public String text1;

    /**
     * Caches the two views of one inflated card, so binding a recycled row does not search the
     * layout again. As a non-static inner class, each holder also keeps a reference to the adapter
     * that created it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public FrameLayout frame;

        public MyViewHolder(View view) {
            // The superclass constructor keeps the view as the holder's itemView, which
            // RecyclerView uses to place and recycle the row.
            super(view);
            // findViewById returns null when the card layout has no view with that id. Such a
            // failure only shows later, as a NullPointerException when onBindViewHolder sets the
            // title or the listener.
            title = (TextView) view.findViewById(R.id.title);
            frame = (FrameLayout) view.findViewById(R.id.frames);
        }
    }

    /**
     * Neither argument is copied or checked. A null list fails at the first getItemCount call, and
     * the list stays owned by the caller.
     */
    public Adapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the card take layout parameters suited to parent,
        // while RecyclerView adds the view to the list itself, so it must not be attached here.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card, parent, false);

        // The viewType argument is not used, so every row is built from the same card layout.
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final lets the click listener below capture this album. Each bind installs a new
        // listener bound to the album at this position, replacing the one a recycled holder had
        // before, so a tap opens the album the row currently shows.
        final Album album = albumList.get(position);
        // The name is both the visible title and the key for the text switch in the click handler.
        // Changing how an album's name is written therefore changes which text opens, or whether
        // any case matches.
        holder.title.setText(album.getName());

        // The listener sits on the frame view, so only taps within that frame open the detail
        // screen. Taps on parts of the card outside it do nothing here.
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Context comes from the tapped view, not from mContext, so it is the one the
                // card was inflated with.
                Context context = view.getContext();
                // Naming AboutOne.class makes this an explicit intent, so only that activity
                // receives the extras.
                Intent intent = new Intent(context, AboutOne.class);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws. With the flag set, the launch works
                // whichever kind of Context the view holds.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The title extra is put before the switch runs, but it reaches AboutOne only if
                // the switch completes and startActivity is reached. AboutOne shows this value as
                // its heading and also switches on it to pick its image.
                intent.putExtra("title", album.getName());

                // The album name must be non-null, because switching on a null String throws
                // NullPointerException.
                // Case labels are compared with String.equals, so they must match album names
                // exactly, including case and spacing. "SCHOOL SEAL" must also match the label in
                // AboutOne, or the seal image is not shown.
                switch (album.getName()) {
                    // Each case assigns one fixed string built from literals. Such a concatenation
                    // is a compile-time constant, so it is joined once and costs nothing at click
                    // time. Each "\n" + "\n" pair leaves a blank line between paragraphs, which
                    // AboutOne's TextView shows as a paragraph break.
                    case "HISTORY": text1 = "In 1953, the members of the Catholic Chinese Community of Cebu City approached Fr. Paul O’Brien, the Superior of all the Jesuits belonging to the former missions in China, requesting him to supply manpower for the establishment in Cebu City of a middle school for the education of their children.\n" +
                            "\n" +
                            "With Php 300.00 in his pocketbook, Fr. Francisco Heras, S.J. was sent to Cebu to establish the school for the Chinese Catholics. The Augustinian Fathers of the Colegio San Jose Recoletos generously gave the new school assistance and legal status by affiliating it with their college and by providing it with its first Principal and a contingent of lay faculty members. On June 14, 1954, the Sacred Heart Chinese Academy Colegio de San Jose Recoletos was opened for boys and girls at the corner of Mabini and Manalili Streets in Cebu City. It was the first school opened by Jesuits outside Mainland China and the first Catholic Chinese school in the Philippines.\n" +
                            "\n" +
                            "In 1955, Sacred Heart School of the Society of Jesus was established as an independent school. This is the year marked as the official opening of the School. On March 7, 1956, the School moved to Mango Avenue in Cebu City. That same year, Sacred Heart School was granted recognition by the Chinese Embassy.\n" +
                            "\n" +
                            "The Girls Department, under the charge of the sisters of the Hijas De Jesus, moved to new a school building in Don Jose Avila Street in 1958. Sacred Heart School then evolved into two allied but independent schools, Sacred Heart School for Boys (SHS-B) run by Jesuits and Sacred Heart School for Girls (SHS-G) by Hijas De Jesus. The first batch of eight SHS-B high school graduates received their diplomas in 1959.\n" +
                            "\n" +
                            "In the 1960s, Sacred Heart School for Boys expanded its facilities. From a single wooden schoolhouse, it added four concrete school buildings of two to five floors.\n" +
                            "\n" +
                            "On the 25th of February 1965, Sacred Heart School for Boys became a Filipino School approved by the Bureau of Private Schools to teach the regular curriculum prescribed by the government with a Chinese Language and Arts program.\n" +
                            "\n" +
                            "During the 1970s, Fr. Pedro Arrupe, SJ, the Superior General of the Society of Jesus visited Sacred Heart School. Under his leadership, the Jesuits defined themselves, their lay collaborators, and their students as men and women “…engaged, under the standard of the cross, in the crucial struggle for faith and justice…” (SJ, 32nd General Congregation). Jesuits and their associates are to work towards being “men and women for others.”\n" +
                            "\n" +
                            "On January 24 – 25, 1972, the High School Department had its preliminary survey visit of the Philippine Accrediting Association for Schools, Colleges and Universities (PAASCU). The Grade School followed with its preliminary survey of PAASCU taking place in February 19 – 21, 1975. To this day, the School continues to provide quality education recognized by the PAASCU.\n" +
                            "\n" +
                            "On April 26, 2013, PAASCU granted the Level III Re-accreditation status to the Grade School Department\n" +
                            "\n" +
                            "In 1981, Pope John Paul II visited Cebu. His first public activity in the province was to celebrate the Holy Mass at the gym of Sacred Heart School for Boys. The School was distinctly privileged to receive such honor from the visiting Pope.\n" +
                            "\n" +
                            "On December 1988, Sacred Heart School – Boys was integrated into the network of Ateneos run by the Jesuit Philippine Province together with other schools for Chinese-Filipinos run by the Society of Jesus, namely, Xavier School in San Juan, Metro Manila and Santa Maria Catholic School in Iloilo. These three schools along with Ateneo de Manila, Ateneo de Naga, Ateneo de Cagayan (Xavier University), Ateneo de Davao and Ateneo de Zamboanga formed the Jesuit Basic Education Commission (JBEC) to help and learn from one another as Jesuit Schools.\n" +
                            "\n" +
                            "In 1998, Sacred Heart School started accepting girls again in the Early Education Department and officially used its corporate and legal name, Sacred Heart School of the Society of Jesus or Sacred Heart School – Jesuit (SHS-J). In the years that followed, other grade levels were opened to co-education. In 2006, the first co-ed batch graduated from SHS-J.\n" +
                            "\n" +
                            "Sacred Heart School – Jesuit moved to a new and bigger home in Canduman, Mandaue City in 2007. Equipped with world-class facilities, the new campus serves to enhance its work to educate the hearts and minds of young men and women for God’s greater glory.\n" +
                            "\n" +
                            "After three years of prayerful reflection and consultation with various sectors of the school community, the Board of Trustees unanimously approved to revise the name of the school to Sacred Heart School – Ateneo de Cebu (SHS-AdC) on March 4, 2010. The revised name brings together the cherished tradition of Sacred Heart School – Jesuit and the Jesuit brand of education more popularly known in the Philippines as the Ateneo educational system. The rich legacy of both SHS-J and the Ateneo will propel the whole school community for greater heights and deeper commitment to live out its core values of Christ-centeredness, Competence, Conscience, Character, Community, Compassion, and Culture, especially among the Chinese-Filipino community.\n" +
                            "\n" +
                            "On its sixtieth anniversary, 1955 – 2015, Sacred Heart School – Ateneo de Cebu continues and pledges to pursue its mission and vision of forming men and women for others with a passion for excellence, leadership and service as it bridges the Filipino and Chinese-Filipino communities and brings life to its motto, LUX ORIENS, “A Light Arising in the Land of the Morning”.";
                            // Without break, control would fall through into the next case, and
                            // text1 would be overwritten with that case's text before being sent.
                            break;

                    // The label has mixed case and must match the album name exactly. "Vision and
                    // Mission" or "VISION AND MISSION" would skip this case.
                    case "VISION and MISSION": text1 = "VISION\n" +
                            "\n" +
                            "Sacred Heart School – Ateneo de Cebu is the Catholic, Jesuit, Chinese-Filipino educational community committed to forming men and women for others and rooted in the Ignatian tradition of excellence, leadership and service for the greater glory of God, Ad Majorem Dei Gloriam.\n" +
                            "\n" +
                            "MISSION\n" +
                            "\n" +
                            "Sacred Heart School – Ateneo de Cebu provides Ignatian education that forms servant leaders who embody the values of Christ-centeredness, competence, conscience, community, compassion, character and culture in the spirit of the MAGIS, to do more and be more.";
                            // Each break ends the switch right after its assignment, so exactly
                            // one text is chosen when a label matches.
                            break;

                    // This is the longest of the six texts. Intent extras travel in a Binder
                    // transaction, which limits their total size, so any text placed in a case
                    // must stay within that bound for the launch to succeed.
                    case "CORE VALUES": text1 = "CHRIST - CENTEREDNESS\n" +
                            "\n" +
                            "Christ-centeredness is the core identity of the Ateneo Hearter.\n" +
                            "\n" +
                            "A LIFE of PRAYER and DISCERNMENT: He/she strives to keep close contact with God and seek God’s Will in one’s life, especially when one makes the more important decisions in one’s life.\n" +
                            "\n" +
                            "A CLOSE FRIENDSHIP with CHRIST as LIVED OUT WITHIN the CHURCH and its SACRAMENTS: Because of his/her religious knowledge and experiences, one has made the choice of a fundamental orientation to Christ, regarding Him as one’s leader, model, guide, and friend. As a Catholic, he/she lives out this friendship with Christ within the life of the Church and through its sacraments.\n" +
                            "\n" +
                            "Hence, he/she tries to “find God in all things” and does everything for the Greater Glory of God. AD MAJOREM DEI GLORIAM.\n" +
                            "\n" +
                            "\n" +
                            "COMPETENCE\n" +
                            "\n" +
                            "“Competence” refers to the Ateneo Hearter’s Functional Self, his/her knowledge and skills that enable one to perform diverse tasks and carry out various responsibilities.\n" +
                            "\n" +
                            "An Ateneo Hearter who is competent should manifest the following:\n" +
                            "\n" +
                            "ACADEMIC EXCELLENCE: Sacred Heart School – Ateneo de Cebu seeks to prepare its students for the world, with knowledge and skills that will make them fit to succeed. The Ateneo Hearter is committed to the pursuit of academic excellence. By the time he/she completes one’s studies in Sacred Heart School – Ateneo de Cebu, he/she shall have acquired the habit of logical and critical thinking; a certain ease and facility in expression, both oral and written; a capacity to adapt and apply oneself to the task at hand, at the same time giving evidence of one’s knowledge and mastery of those subjects which shall prepare him/her for further studies. Through the Jesuit charism of “MAGIS“, he/she has certain allergy to mediocre work and has the spirit of generous striving to do and be MORE.\n" +
                            "\n" +
                            "WELL-ROUNDEDNESS: Sacred Heart School – Ateneo de Cebu’s academic program recognizes that each person has multiple intelligences; hence, we try to develop-and build on-these intelligences as much as we can. As a truly well-rounded individual, the ideal Ateneo Hearter’s sensibilities go beyond merely academic concerns and include the following: an awareness and appreciation of music, literature, and the arts; a familiarity or even mastery of basic athletic skills through participation in sports and other athletic activities. All of these must lead to the formation of a total person whi is the product of a truly liberal, humanizing, and well-rounded education.\n" +
                            "\n" +
                            "OPENNESS to GROWTH and LIFELONG LEARNING: The Ateneo Hearter matures in a way that reflects some personal responsibility for one’s own growth. He/she is beginning to further develop one’s full potentials, and is continuously seeking opportunities to develop one’s personality, sharpen one’s intellect, broaden one’s imagination, explore one’s feelings, refine one’s tastes, and deepen one’s own religious convictions and other sensibilities. He/she realizes that in life, what is important is “learning how to learn.”\n" +
                            "\n" +
                            "\n" +
                            "CONSCIENCE\n" +
                            "“Conscience” refers to the Moral Self of the Ateneo Hearter. He/she should be endowed with the following:\n" +
                            "\n" +
                            "MORAL REASONING: He/she is ruled by a well-educated conscience. He/she is familiar with the moral teachings of one’s faith and tries to understand them. He/she knows that moral reasoning is not simply a case of applying universal rules to particular situations. He/she understands that given the gray areas of life, moral reasoning requires careful discernment, but must begin with a desire and commitment to do what is good and right.\n" +
                            "\n" +
                            "HABIT of REFLECTION: In a world of fast-paced living and excessive stimuli and information, he/she knows the value of reflection. He/she realizes that “experience is the best teacher” only if accompanied by the necessary reflection on experience. For this reason, he/she tries to nurture the habit of slowing down, pausing, and taking a step back to reflect about meaning and consequences.\n" +
                            "\n" +
                            "\n" +
                            "CHARACTER\n" +
                            "\n" +
                            "“Character” refers to the Psycho-Emotional Self of the Ateneo Hearter. Equally important in one’s growth, after all, is one’s emotional intelligence (or EQ) and adversity quotient (AQ).\n" +
                            "\n" +
                            "SELF-KNOWLEDGE and ACCEPTANCE: The Ateneo Hearter possesses a realistic knowledge and acceptance of oneself. He/she appreciates his/her God-given gifts and as a sign of gratitude, develops them to the fullest. At the same time, however, he/she is conscious of his/her weakness and shortcomings, and accepts these even as one tries to improve oneself in every way that he/she can.\n" +
                            "\n" +
                            "SELF-MASTERY and DISCIPLINE: He/she possesses self-mastery and exercises self-discipline. He/she is learning to appreciate the value of order, harmony, and efficiency in life, and continually makes an effort to attain these in his/her own life. He/she tries to acquire a more mature sense of responsibility for one’s actions, lending support to external structures, as well as finding support in them.\n" +
                            "\n" +
                            "SELF-TRANSCENDENCE: For one to be able to transcend oneself, a person must first accept oneself. At a certain point in one’s development, however, the Ateneo Hearter knows that he/she must learn how to manage his/her individual needs and emotions, maintaining a proper balance over and against the needs of others and the larger community.\n" +
                            "\n" +
                            "\n" +
                            "COMMUNITY\n" +
                            "\n" +
                            "“Community” refers to the Social Self of the Ateneo Hearter, his/her ability to be with people and to work with them.\n" +
                            "\n" +
                            "ABILITY to WORK with OTHERS: In an increasingly interconnected world, the capacity to work with others becomes a most important art. The Ateneo Hearter is someone who can live with others comfortably and work with them effectively. He/she has developed one’s interpersonal skills to the degree that not only has he/she learned to be comfortable with people who may be different from him/her, but just as importantly, one is able to work with them in a peaceful and effective manner.\n" +
                            "\n" +
                            "ABILITY to INFLUENCE and LEAD OTHERS for the GOOD: The Ateneo Hearter is trained to be a leader, skilled in managing group processes. Moreover, he/she uses skills to lead others to recognize and to do what is good and what is right.\n" +
                            "\n" +
                            "ACCEPTANCE of and RESPECT for OTHERS: Ultimately, one’s desire to get along with others and one’s smooth interpersonal skills are rooted in a fundamental recognition of every human person’s dignity.\n" +
                            "\n" +
                            "In this way, he/she is a true “Person with Others.”\n" +
                            "\n" +
                            "\n" +
                            "COMPASSION\n" +
                            "\n" +
                            "“Compassion” refers to the Ateneo Hearter’s Societal Self – i.e., his/her orientation to service and one’s preferential option for the materially poor and marginalized. This C is to be distinguished from “Community” in the sense that “Community” refers to living and working well with others, while “Compassion” refers to the dimension of service, especially the service of the poor.\n" +
                            "\n" +
                            "LIFE of SERVICE for OTHERS: As in all Jesuit schools, at Sacred Heart School – Ateneo de Cebu, excellence in education has a higher purpose – the service of others. Towards this end, the Ateneo Hearter is acquiring considerable knowledge and familiarity with the needs of the local as well as the larger Filipino community. He/she is preparing himself/herself for one’s own future participation as a competent, concerned, and responsible member of these communities. He/she understands that one’s personal well-being is interrelated with the well-being of other people.\n" +
                            "\n" +
                            "PREFERENTIAL OPTION for the POOR: For the Christians, the expression “neighbor” includes in a special manner the poor and the needy. The Ateneo Hearter strives to be a neighbor especially to those most needy and most marginalized in imitation of Christ’s preferential option for the poor. He/she also tries to live a life of SIMPLICITY to be in solidarity with the poor.\n" +
                            "\n" +
                            "FAITH THAT DOES JUSTICE: Most of all, the Ateneo Hearter understands that his/her faith can be complete only if one works for justice – i.e., when one recognizes unjust structures and works towards eliminating them. While he/she recognizes that charity (“helping the poor”) is good, one also knows that something more is demanded of him/her: justice which is more than simply “giving to the poor,” but working-and at times, even fighting-to improve their lot.\n" +
                            "\n" +
                            "In a sense, the mission of the Ateneo Hearter is “to comfort the afflicted and to afflict the comfortable.” In this manner, he/she tries to live as a “Person for Others.”\n" +
                            "\n" +
                            "\n" +
                            "CULTURE\n" +
                            "\n" +
                            "By “Culture,” we mean the Ateneo Hearter’s Historical Self, his/her identity as shaped by one’s roots and one’s present culture. Sacred Heart School – Ateneo de Cebu has a special mission to the Chinese Filipinos because it is a Chinese-Filipino school founded by Jesuit missionaries for the education and evangelization of the Chinese-Filipino community.\n" +
                            "\n" +
                            "ROOTEDNESS in the CHINESE-FILIPINO CULTURE: it is hoped that the Ateneo Hearter will have a growing appreciation of his/her Chinese-Filipino culture, with a working knowledge of Chinese history and some facility in the language. He/she eventually acquires a better understanding and a deeper appreciation of one’s own culture heritage.\n" +
                            "\n" +
                            "ROOTEDNESS in VISAYAN and FILIPINO HERITAGE: The Ateneo Hearter cherishes the richness of the Visayan and Filipino cultural identity. He/she celebrates and enriches the country’s cultural heritage and takes pride in being a Filipino.\n" +
                            "\n" +
                            "ACCEPTANCE of the DIVERSITY of CULTURES in the WORLD: As a person living in an increasingly global world, he/she is becoming more conscious of one’s own unique cultural identity, and is growing more deeply aware of all the values, the customs and traditions that govern and influence one’s personal life. He/she is at home with the diversity of cultures in the world. In this age of globalization, he/she is nevertheless able to retain his/her Asian soul.\n" +
                            "\n" +
                            "Hence, true to the spirit of the “Incarnation,” he/she believes that Christ is already present in every culture and seeks to uncover and proclaim His presence.";
                            // Double "\n" pairs between the section headings leave two blank
                            // lines, so the seven sections stand apart more than the paragraphs
                            // within them.
                            break;

                    // The text for this case is written on its own indented line after the label.
                    // The layout differs from the other cases, but control flow is the same:
                    // assign, then break.
                    case "SCHOOL SEAL":

                            // The text ends without a trailing line break, like the other cases,
                            // so AboutOne shows no empty line after it.
                            text1 = "The shield with the seven gold bands in a red field is the coat of arms granted by the King of Spain to the Onaz family whose seven sons fought valiantly for the King. On the other hand, the shield with two wolves standing on their hind legs over a pot of food represents the coat of arms of the family of Loyola who had also fought in many wars and were generous in feeding their soldiers such that plenty of food would be left in the pot (the Spanish olla) even for the wolves (lobos). Thus the name lobos y olla or Loyola, a family noted for its generous care for its fighting men. Ignatius’ lineage may be traced to the two families, Onaz and Loyola.\n" +
                                    "\n" +
                                    "On the foreground of the shield with the seven stripes is the head of an eagle, a truly majestic bird. It literally outflies, outfights and outdistances all other birds in the sky. Like an eagle in flight, the Sacred Hearter is supposed to soar above the rest in all aspects of human endeavor. He is not to be content with mediocrity. He should strive to do better, be true to the Ignatian ideal of the MAGIS, to be more so he/she can do more for Christ and others. This is what academic excellence and being Man/Woman for Others is all about.";
                            // After this break, AboutOne receives both this text and the matching
                            // title, which also selects the seal image there.
                            break;

                    // The apostrophe in this label is the plain ASCII ', so a name written with
                    // the typographic ’ used inside the texts would not match this case.
                    case "HEARTER'S CREED": text1 = "I am an Ateneo Hearter.\n" +
                            "\n" +
                            "I am CHRIST-CENTERED.\n" +
                            "\n" +
                            "I am a person of CONSCIENCE, COMPETENCE, COMPASSION, and CHARACTER.\n" +
                            "\n" +
                            "I take pride in my Chinese and Filipino CULTURE.\n" +
                            "\n" +
                            "I am called to be a person with and for others, a person-in-COMMUNITY.\n" +
                            "\n" +
                            "I embody the Ignatian ideal of MAGIS — to do more and be more so I can be LUX ORIENS, a light arising in the Land of the Morning.\n" +
                            "\n" +
                            "I am an Ateneo Hearter and I live for the greater glory of GOD,\n" +
                            "\n" +
                            "AD MAJOREM DEI GLORIAM.";
                            // As in the other cases, the break stops control falling into the hymn
                            // case below.
                            break;

                    // This is the last of the six labels. A name matching none of them leaves the
                    // switch without assigning text1.
                    case "SCHOOL HYMN":

                        // Each lyric line ends in a single "\n", and stanzas are separated by a
                        // blank line, so the line layout in AboutOne follows the hymn's verses and
                        // refrain.
                        text1 = "LUX ORIENS\n" +
                                "by Manoling V. Francisco, S.J.\n" +
                                "\n" +
                                "On this isle of Cebu, light has dawned\n" +
                                "From the old Middle Kingdom\n" +
                                "Through the sons of Ignatius, faith was sown\n" +
                                "Gratefully we sing\n" +
                                "\n" +
                                "Clothed with Competence, Conscience and Compassion\n" +
                                "We march to the beat of heroism\n" +
                                "Armed with zeal for justice, truth and peace\n" +
                                "We, Ateneo Hearters sing\n" +
                                "\n" +
                                "Refrain:\n" +
                                "\n" +
                                "Lux Oriens, Lux Oriens\n" +
                                "A light arising in the Land of the Morning\n" +
                                "Lux Oriens, Lux Oriens\n" +
                                "We bring Your light to banish darkness in the world\n" +
                                "Lux Oriens, Lux Oriens\n" +
                                "We seek to be Your light and keep hearts burning\n" +
                                "Lux Oriens, Lux Oriens\n" +
                                "We are Your heart igniting all the world\n" +
                                "\n" +
                                "Soaring high where Magis eagles fly\n" +
                                "We reach for You, Holy Light\n" +
                                "Heeding now, the Sacred Heart of God\n" +
                                "We love and serve humanity\n" +
                                "\n" +
                                "(Repeat Refrain)";
                        // There is no default case. An unmatched name leaves text1 as the previous
                        // tap set it, or null before any tap has matched, and that value is still
                        // sent as the text extra below.
                        break;
                }

                // Put after the switch so the extra carries the freshly chosen text. A null value
                // is stored as a null extra, which AboutOne's setText shows as empty text.
                intent.putExtra("text", text1);
                // Launches AboutOne with both extras. The adapter keeps no result from the launch
                // and does no further work in the handler.
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // RecyclerView asks only for positions 0 to size - 1, so with six albums it binds
        // positions 0 to 5. get(position) in onBindViewHolder therefore stays in range unless the
        // list changes without notifying the adapter.
        return albumList.size();
    }

}
